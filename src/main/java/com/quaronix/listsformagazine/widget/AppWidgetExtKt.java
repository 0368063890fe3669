/*
 * Static helpers around the home-screen widget provider: they ask the launcher to pin a new widget
 * for a table, read widget ids from intents, list this provider's placed widgets and broadcast
 * refresh requests. requestPinWidget and createUpdateIntent both build explicit broadcasts to
 * HomeScreenWidgetProvider. Once a pin succeeds, the provider gets a "create_widget" callback
 * carrying the table id; refreshes use the standard update action carrying an id array.
 * sendUpdateBroadcast combines getAllWidgetIds and createUpdateIntent, so a null id refreshes
 * every placed widget. No state is kept, and each call looks up the AppWidgetManager again.
 */
package com.quaronix.listsformagazine.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AppWidgetExtKt {

    /**
     * Pins a widget but leaves binding it to a table for later: the table id travels in the
     * callback intent under "create_table_id_tag", for whoever handles the "create_widget" action
     * to read back.
     */
    public static final void requestPinWidget(
            Context context,
            long tableId) {

        ComponentName componentName =
                new ComponentName(
                        context,
                        HomeScreenWidgetProvider.class
                );

        Intent updateWidgetIntent =
                new Intent(
                        context,
                        HomeScreenWidgetProvider.class
                );
        updateWidgetIntent.setAction("create_widget");
        updateWidgetIntent.putExtra(
                "create_table_id_tag",
                tableId
        );

        // Request code 0 with FLAG_UPDATE_CURRENT means a second pin request reuses the same
        // PendingIntent and overwrites its extras, so if two requests are pending only the latest
        // table id is delivered.
        PendingIntent configurePendingIntent =
                PendingIntent
                        .getBroadcast(
                                context,
                                0,
                                updateWidgetIntent,
                                withMutableFlag(
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                )
                        );

        // Passing null for the extras bundle supplies no preview configuration; the returned
        // boolean, false when the launcher does not support pinning, is not used here.
        getAppWidgetManager(context)
                .requestPinAppWidget(
                        componentName,
                        null,
                        configurePendingIntent
                );
    }


    /**
     * Marks a PendingIntent mutable where the platform requires it to be said (API 31+). The pin
     * callback and the list's click template get their extras filled in when sent, which an
     * immutable PendingIntent would drop.
     */
    public static final int withMutableFlag(int flags) {
        // Example: FLAG_UPDATE_CURRENT is returned unchanged on API 30 and becomes
        // FLAG_UPDATE_CURRENT | FLAG_MUTABLE on API 31.
        return Build.VERSION.SDK_INT >= 31 ? flags | PendingIntent.FLAG_MUTABLE : flags;
    }

    public static final AppWidgetManager getAppWidgetManager(
            Context context) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        return appWidgetManager;
    }


    /**
     * Yields INVALID_APPWIDGET_ID when the intent carries no widget id extra.
     */
    public static final int getAppWidgetId(
            Intent intent) {

        return intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        );
    }

    /**
     * Maps the invalid sentinel to null so callers can branch on presence; sendUpdateBroadcast
     * takes that null to mean all widgets.
     */
    public static final Integer getAppWidgetIdOrNull(
            Intent intent) {

        int appWidgetId = getAppWidgetId(intent);

        boolean result = appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID;

        return result ? appWidgetId : null;
    }


    /**
     * Ids of every widget placed from HomeScreenWidgetProvider; the list is empty when none are
     * placed.
     */
    public static final List<Integer> getAllWidgetIds(
            Context context) {

        ComponentName myProvider = new ComponentName(
                context,
                HomeScreenWidgetProvider.class
        );

        AppWidgetManager appWidgetManager = getAppWidgetManager(context);

        int[] widgetIds;
        widgetIds = appWidgetManager
                .getAppWidgetIds(
                        myProvider
                );


        List<Integer> widgetIdsAsList = ArraysKt.toList(widgetIds);


        return widgetIdsAsList;
    }

    /**
     * Tells the host that the collection behind viewId in widget widgetId changed, which makes the
     * host ask that widget's RemoteViewsFactory to reload.
     */
    public static final void notifyDataChanged(
            Context context,
            int widgetId,
            int viewId) {

        getAppWidgetManager(context)
                .notifyAppWidgetViewDataChanged(
                        widgetId,
                        viewId
                );
    }

    /**
     * The explicit component confines the standard update action to HomeScreenWidgetProvider,
     * whose AppWidgetProvider dispatch routes it to onUpdate with these ids.
     */
    public static final Intent createUpdateIntent(
            Context context,
            int[] appWidgetIds) {

        Intent myIntent = new Intent(
                context,
                HomeScreenWidgetProvider.class
        );
        myIntent.setAction(
                AppWidgetManager.ACTION_APPWIDGET_UPDATE
        );
        myIntent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                appWidgetIds
        );

        return myIntent;
    }

    /**
     * With null, every placed widget is refreshed; e.g. widgets 4 and 9 placed give an intent with
     * ids [4, 9]. A non-null id, say 7, gives [7]. With none placed, the broadcast still goes out
     * with an empty array.
     */
    public static final void sendUpdateBroadcast(
            Context context,
            Integer selectedWidgetId) {

        int[] widgetIds;

        if (selectedWidgetId == null) {
            List<Integer> allWidgetIds = getAllWidgetIds(context);
            widgetIds = CollectionsKt.toIntArray(allWidgetIds);
        } else {
            List<Integer> singleId = CollectionsKt.listOf(selectedWidgetId);
            widgetIds = CollectionsKt.toIntArray(singleId);
        }

        Intent intent = createUpdateIntent(
                context,
                widgetIds
        );

        context.sendBroadcast(intent);
    }

    // Default Kotlin argument. Calls the above function.
    public static void sendUpdateBroadcast$default(
            Context context,
            Integer integer,
            int foo,
            Object ob) {

        // Bit 0 of the mask marks the id as omitted, so it defaults to null and all widgets are
        // refreshed.
        if ((foo & 1) != 0) integer = null;

        sendUpdateBroadcast(context, integer);
    }
}
