/*
 * Hilt-style base for SettingsMainFragment, built on BaseFragment. On attach it wraps the host
 * context once and injects the fragment a single time. The generated component comes from a lazily
 * created FragmentComponentManager, is treated as a SettingsFragmentInjector, and receives the
 * fragment through injectFragment. getContext and onGetLayoutInflater return contexts wrapped by
 * the same manager.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import checks.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.listoflist.BaseFragment;

public abstract class SettingsMainFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first initContextWrapper call and kept afterwards, including after detach,
     * for getContext to return.
     */
    private ContextWrapper contextWrapper;

    private final Object componentLock = new Object();
    /**
     * Volatile so a thread that skips the lock still sees a completely built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean contextFixEnabled;
    /**
     * Guards injectOnce, which both onAttach overloads call.
     */
    private boolean injected = false;

    SettingsMainFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is taken here once, at the same moment the wrapper is built.
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager, double-checked under a lock
    public final FragmentComponentManager getComponentManager() {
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
        // Returns null only when there is no host context and the flag is false; otherwise it
        // returns the wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's default factories wrap the superclass factory, which they receive as a fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates a {@link FragmentComponentManager}.
     *
     * <p>Override this method if a custom {@link FragmentComponentManager} needs to be supplied.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before the component lookup, so any later call does nothing.
            injected = true;
            SettingsFragmentInjector settingsFragmentInjector = (SettingsFragmentInjector) this.generatedComponent();
            SettingsMainFragment settingsMainFragmentContext = (SettingsMainFragment) UnsafeCasts.unsafeCast(this);
            settingsFragmentInjector.injectFragment(settingsMainFragmentContext);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if a wrapper was built for another activity, meaning the fragment was attached
        // again to a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    /** Returns an inflater whose context is wrapped by the component manager for this fragment. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this inflater get a context wrapped for this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
