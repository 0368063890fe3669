package app.basket.ui;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import moxy.MvpAppCompatFragment;

/**
 * Base of the basket screen: a Moxy fragment that injects itself once, on first attach, through the
 * fragment component, which must implement BasketComponent.
 */
public abstract class BaseFragment extends MvpAppCompatFragment implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Drops the views cached by the subclass. Subclasses call it when their view is destroyed.
     */
    public abstract void clearViews();

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter delegate reads the injected presenter, so this runs before onCreate.
        if (!injected) {
            injected = true;
            ((BasketComponent) generatedComponent()).inject((BasketFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
