/*
 * Injects HomeScreenWidgetProvider's fields before any broadcast is handled. onReceive calls
 * inject first, which fetches the receiver component for the context and injects this instance
 * once, guarded by a volatile flag and a lock; only then does AppWidgetProvider dispatch the
 * intent.
 */
package com.quaronix.listsformagazine.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeScreenWidgetBase extends AppWidgetProvider {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void inject(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((HomeScreenWidgetComponent) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((HomeScreenWidgetProvider) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }
}
