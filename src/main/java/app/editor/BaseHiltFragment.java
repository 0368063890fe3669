/*
 * Gives a fragment Hilt dependency injection. On attach it wraps the host context in a Hilt
 * context wrapper, then asks a lazily built component manager for the generated component and
 * injects the fragment once per instance. getContext and onGetLayoutInflater both return contexts
 * wrapped by FragmentComponentManager, and the default ViewModel factory goes through Hilt's
 * fragment factory. The wrapper must exist before getContext can return it, so each onAttach
 * overload calls ensureComponentManager before injecting.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.listoflist.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Holds the result of isFragmentGetContextFixDisabled; getContext reads it when the base
     * context is null.
     */
    private boolean hiltInjected;
    private ContextWrapper hiltContext;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager that is fully
     * built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectOnce, since onAttach(Context) may also reach onAttach(Activity) through super
     * and both call it.
     */
    private boolean injectedFlag = false;

    BaseHiltFragment(int layoutRes) {
        super(layoutRes);
    }

    private void ensureComponentManager() {
        // Built only on the first call; later calls keep the first wrapper, which is why
        // onAttach(Activity) checks that it still points at the same activity.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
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
        // Before attach, with the flag false, no context is reported; otherwise the wrapper is
        // built on demand and returned.
        if (super.getContext() == null && !hiltInjected) {
            return null;
        }
        ensureComponentManager();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable hook, called at most once, from getComponentManager while holding the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injectedFlag) {
            injectedFlag = true;
            ((EditListInjector) generatedComponent()).inject((EditListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a new activity would keep a wrapper for the old one, so that
        // case fails with IllegalStateException.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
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
        // The returned inflater is rebuilt from createContextWrapper's result, not from the super inflater
        // directly.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
