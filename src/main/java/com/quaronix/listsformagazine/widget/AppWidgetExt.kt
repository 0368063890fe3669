@file:JvmName("AppWidgetExt")

package com.quaronix.listsformagazine.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

// Kotlin forms of the AppWidgetExtKt and RemoteViewsExtKt helpers, under the names and forms the
// Kotlin callers use. Each one delegates to the Java helper.

/** Redraws the given widget, or every placed widget when selectedWidgetId is null. */
fun Context.sendUpdateBroadcast(selectedWidgetId: Int? = null) =
    AppWidgetExtKt.sendUpdateBroadcast(this, selectedWidgetId)

@JvmName("sendUpdateBroadcastTo")
fun sendUpdateBroadcast(context: Context, selectedWidgetId: Int?) =
    AppWidgetExtKt.sendUpdateBroadcast(context, selectedWidgetId)

fun Intent.getAppWidgetIdOrNull(): Int? = AppWidgetExtKt.getAppWidgetIdOrNull(this)

fun getAppWidgetId(intent: Intent): Int = AppWidgetExtKt.getAppWidgetId(intent)

fun notifyDataChanged(context: Context, appWidgetId: Int, viewId: Int) =
    AppWidgetExtKt.notifyDataChanged(context, appWidgetId, viewId)

fun Context.getAllWidgetIds(): List<Int> = AppWidgetExtKt.getAllWidgetIds(this)

fun Context.getAppWidgetManager(): AppWidgetManager = AppWidgetExtKt.getAppWidgetManager(this)

fun Context.requestPinWidget(tableId: Long) = AppWidgetExtKt.requestPinWidget(this, tableId)

/** color is the resource id set as the view's background. */
fun setBackgroundResource(views: RemoteViews, id: Int, color: Int) =
    RemoteViewsExtKt.setBackgroundResource(views, id, color)
