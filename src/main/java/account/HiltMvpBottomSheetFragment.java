/*
 * Base bottom-sheet fragment that joins Moxy's MvpBottomSheetDialogFragment with Hilt injection.
 * On attach it builds a context wrapper around the host context, then injects the fragment once
 * through the component from a lazily created FragmentComponentManager. inject casts this to
 * AccountFragment for the AccountFragmentInjector call, so a subclass of any other type fails
 * there. getContext and the layout inflater both hand out wrapped contexts, so views and view
 * models reach the fragment's component.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import moxy.MvpBottomSheetDialogFragment;

public abstract class HiltMvpBottomSheetFragment extends MvpBottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /** Wrapper around the host context, created on first use. */
    private ContextWrapper baseContext;

    /** When set, getContext() returns the wrapper even if the fragment has no context yet. */
    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Creates the wrapper only on the first call. contextReady is read from the Hilt flag at that
     * moment and then governs later getContext calls.
     */
    private void initializeContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager, creating it once. */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The volatile field keeps the common path lock-free, and the
        // synchronized recheck ensures racing threads build only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager. This method can be overridden to change the behavior. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Before attach there is no host context, so this returns null like Fragment.getContext,
        // unless contextReady was set. Otherwise callers get the Hilt wrapper, not the raw host
        // context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Puts Hilt's factory around the default one so view models scoped to this fragment can be
        // injected.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory()
        );
    }

    /** Inject this fragment. */
    protected void inject() {
        // The flag makes injection run once even when both onAttach overloads reach this method
        // during one attach.
        if (!injected) {
            injected = true;
            ((AccountFragmentInjector) generatedComponent()).inject((AccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrappedContext = baseContext;
        // The existing wrapper must belong to this same activity. Attaching to a different
        // activity after the wrapper was built fails here.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        initializeContext();
        // Injection happens on attach, so the @Inject fields are set before any view lifecycle
        // callback reads them.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated through it reach this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Asking for the component creates the component manager on first use.
        return getComponentManager().generatedComponent();
    }
}
