/*
 * Adds Hilt injection to a presenter fragment: on attach it wraps the host context with the
 * fragment's component manager and injects the fragment once through MainInjector. The component
 * manager is built lazily and backs generatedComponent. getContext and onGetLayoutInflater hand
 * out the wrapped context, and ViewModels are created through Hilt's fragment factory.
 */
package app.lists.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.listoflist.PresenterFragment;

public abstract class InjectableFragment<T extends MainView> extends PresenterFragment<T> implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * True when FragmentGetContextFix is disabled; getContext then keeps returning the wrapper
     * after the platform context is gone.
     */
    private boolean contextIsHilt;
    private final Object lock = new Object();
    /**
     * volatile so the double-checked read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is created once; later attaches reuse it.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Matches the platform's null for a detached fragment unless the fix is disabled.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second check under the lock stops two threads that both saw null from building
            // two managers.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads call this; the flag limits injection to once per instance. The cast
     * only succeeds when the instance is a MainFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            MainFragment fragment = (MainFragment) UnsafeCasts.unsafeCast(this);
            ((MainInjector) generatedComponent()).inject(fragment);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment comes back attached to a different activity than the one its
        // existing wrapper was made for.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated by this fragment get the wrapped context rather than the plain host
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
