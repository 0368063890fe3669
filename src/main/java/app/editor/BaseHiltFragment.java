package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f0_2;

import app.listoflist.BaseFragment;

import checks.b_2;
import checks.c_2;

/**
 * Fragment base that wraps its context, creates the component manager lazily and injects once.
 */
public abstract class BaseHiltFragment extends BaseFragment implements b_2 {
    private boolean hiltInjected;
    private ContextWrapper hiltContext;
    /**
     * Volatile for the double-checked lock in getComponentManager.
     */
    private volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injectedFlag = false;

    BaseHiltFragment(int layoutRes) {
        super(layoutRes);
    }

    /**
     * Runs once: after the first call hiltContext is non-null, and later calls change nothing.
     */
    private void ensureComponentManager() {
        if (hiltContext == null) {
            hiltContext = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
            hiltInjected = h7.a_2.a(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null only while the super context is null and hiltInjected is false.
        if (super.getContext() == null && !hiltInjected) {
            return null;
        }
        ensureComponentManager();
        return hiltContext;
    }

    @Override
    public f0_2.b_2 getDefaultViewModelProviderFactory() {
        return k7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.g_2(this);
    }

    /**
     * Both onAttach overloads call this, so injectedFlag lets only the first one inject.
     */
    protected void injectOnce() {
        if (!injectedFlag) {
            injectedFlag = true;
            ((EditListInjector) v()).inject((EditListFragment) m7.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach must use the same activity as the wrapped context.
        c_2.d(
                hiltContext == null
                        || dagger.hilt.android.internal.managers.g_2.d(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureComponentManager();

        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is rebuilt from g_2.c's result, not from the super inflater
        // directly.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.g_2.c(inflater, this));
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
