/*
 * Sets up Hilt injection for the config screen activity. The constructor registers a
 * context-available listener that calls injectConfigActivity. That method gets the activity
 * component through getComponentManager, casts it to ConfigActivityInjector and injects this
 * instance as a ConfigActivity. The component manager is built once, lazily, and is shared by
 * generatedComponent and by injection. View models obtained through the default factory go through
 * Hilt's activity factory, which falls back to the superclass factory.
 */
package com.quaronix.listsformagazine.ui.screen.config;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.quaronix.listsformagazine.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ConfigActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread skipping the lock in getComponentManager sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set on the first injection, so repeated context callbacks do not inject twice.
     */
    private boolean injected = false;

    ConfigActivityBase() {
        registerInjectionListener();
    }

    // Injects the activity as soon as a context is available
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ConfigActivityBase.this.injectConfigActivity();
            }
        });
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectConfigActivity() {
        if (this.injected) {
            return;
        }
        // Set before the injection call, so an injection that throws is not retried by a later
        // call.
        this.injected = true;
        ((ConfigActivityInjector) generatedComponent()).injectActivity((ConfigActivity) UnsafeCasts.unsafeCast(this));
    }
}
