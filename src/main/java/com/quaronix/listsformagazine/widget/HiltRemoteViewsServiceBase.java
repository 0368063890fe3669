/*
 * Gives the widget's RemoteViewsService dependency injection. In onCreate, before the superclass
 * runs, it lazily builds one ServiceComponentManager, then takes the generated component and
 * injects this HomeWidgetItemFactoryService through HomeWidgetItemFactoryServiceComponent. The
 * manager is built once under a lock with a volatile double check; the injected flag limits
 * injection to one per instance.
 */
package com.quaronix.listsformagazine.widget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltRemoteViewsServiceBase extends RemoteViewsService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager component;
    private final Object lock = new Object();
    private boolean injected = false;

    HiltRemoteViewsServiceBase() {}

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    public final ServiceComponentManager getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * The cast requires this instance to be a HomeWidgetItemFactoryService; any other subclass
     * fails here with ClassCastException.
     */
    protected void injectService() {
        if (!injected) {
            injected = true;
            ((HomeWidgetItemFactoryServiceComponent) generatedComponent())
                .inject(
                    (HomeWidgetItemFactoryService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        injectService();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }
}
