/*
 * Supplies the widget's collection views: the host binds this service with an intent, and
 * onGetViewFactory passes that intent and the application context to the injected factory factory,
 * which builds the HomeWidgetItemFactory. The field is filled during onCreate by the base class,
 * so reading it earlier throws.
 */
package com.quaronix.listsformagazine.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class HomeWidgetItemFactoryService extends HiltRemoteViewsServiceBase {

    @Inject
    public HomeWidgetItemFactoryFactory homeWidgetItemFactoryFactory;

    public final HomeWidgetItemFactoryFactory getHomeWidgetItemFactoryFactory() {
        HomeWidgetItemFactoryFactory factory = this.homeWidgetItemFactoryFactory;
        if (factory != null) {
            return factory;
        }
        // This call always throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("homeWidgetItemFactoryFactory");
        return null;
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        HomeWidgetItemFactoryFactory factory = getHomeWidgetItemFactoryFactory();
        Context applicationContext = getApplicationContext();
        return factory.createFactory(intent, applicationContext);
    }
}
