/*
 * Builds and maintains a home-screen widget that shows one table entry as a title bar above a
 * list, whose rows come from HomeWidgetItemFactoryService. WidgetStore maps each widget id to a
 * table id. A "create_widget" broadcast stores that mapping and requests an update, and deletion
 * removes it. A row tap returns here as HOME_SCREEN_WIDGET_CLICK_ACTION and toggles the clicked
 * entry's checked state through the repository. onUpdate rebuilds every listed widget's
 * RemoteViews from a context themed with the current setting, blocking while the title's entry is
 * looked up.
 */
package com.quaronix.listsformagazine.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.RemoteViews
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.ui.MainActivity
import com.quaronix.listsformagazine.ui.getWidgetFontMultiplier
import com.quaronix.listsformagazine.ui.screen.config.ConfigActivity
import app.repository.TableRepository
import deeplink.toListTarget
import app.ui.extensions.createThemedContext
import extensions.resolveThemeColor
import app.ui.extensions.withImmutableFlag
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.settings.SettingsRepository
import app.settings.WidgetStore

@Suppress("RedundantOverride")
class HomeScreenWidgetProvider : HomeScreenWidgetBase() {

	@Inject
	lateinit var widgetDao: WidgetStore

	@Inject
	lateinit var repository: TableRepository

	@Inject
	lateinit var preferences: SettingsRepository

	private fun setRemoteAdapter(views: RemoteViews, context: Context, appWidgetId: Int) {
		val intent = Intent(context, HomeWidgetItemFactoryService::class.java).apply {
			putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			// The intent's own URI becomes its data so intents for different widget ids are not
			// equal; extras alone do not distinguish them, and without this widgets could share
			// one list adapter.
			data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
		}
		views.setRemoteAdapter(R.id.widgetViewList, intent)
		setBackgroundResource(
			views = views,
			id = R.id.widgetViewList,
			color = resolveThemeColor(context, android.R.attr.windowBackground)
		)
	}

	private fun setPendingIntentTemplate(views: RemoteViews, context: Context) {
		val intent = Intent(context, HomeScreenWidgetProvider::class.java).apply {
			action = HOME_SCREEN_WIDGET_CLICK_ACTION
		}
		// The template must be mutable so each row's fill-in intent can merge its extras into it;
		// request code 0 makes all widgets share this one template.
		val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, AppWidgetExtKt.withMutableFlag(0))
		views.setPendingIntentTemplate(R.id.widgetViewList, pendingIntent)
	}

	private suspend fun setUpdateTV(views: RemoteViews, context: Context, appWidgetId: Int) {
		Logger.log("setUpdateTV $appWidgetId")
		// A widget with no stored mapping, or whose entry no longer exists, gets a null entity and
		// falls back to the config screen.
		val entity = widgetDao.getWidgetMap()[appWidgetId]?.let {
			repository.getById(it)
		}
		val intent = if (entity == null) {
			Intent(context, ConfigActivity::class.java).apply {
				putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
			}
		} else {
			Intent(context, MainActivity::class.java).apply {
				flags = (
					Intent.FLAG_ACTIVITY_CLEAR_TOP or
					Intent.FLAG_ACTIVITY_NEW_TASK or
					Intent.FLAG_ACTIVITY_SINGLE_TOP or
					Intent.FLAG_ACTIVITY_CLEAR_TASK
				)

				// An entity with id -1 opens MainActivity without a deep-link payload.
				if (entity.id != -1L)
					entity.toListTarget()?.let {
						putExtra("INNER_DEEP_LINK_PAYLOAD", it)
					}
			}
		}
		// Using appWidgetId as request code keeps each widget's title intent separate, and
		// FLAG_UPDATE_CURRENT replaces its extras on every rebuild.
		val pendingIntent = PendingIntent.getActivity(
			context, appWidgetId, intent, withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
		)
		views.setOnClickPendingIntent(R.id.widgetViewTitle, pendingIntent)
		views.setTextViewText(R.id.widgetViewTitle, entity?.name ?: context.getString(R.string.config_title))
		// The base size is 17sp scaled by the setting; a multiplier of 2 gives 34sp.
		val fontSize = 17 * context.getWidgetFontMultiplier()
		views.setTextViewTextSize(R.id.widgetViewTitle, TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
		setBackgroundResource(
			views = views,
			id = R.id.widgetViewTitle,
			color = resolveThemeColor(context, android.R.attr.colorPrimary)
		)
	}

	private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
		// runBlocking bridges the suspend title setup into the non-suspending update callback,
		// holding the broadcast thread until the views are sent.
		runBlocking {
			val views = RemoteViews(context.packageName, R.layout.widget_view)
				setUpdateTV(views, context, appWidgetId)
				setRemoteAdapter(views, context, appWidgetId)
				setPendingIntentTemplate(views, context)
				// Pushing the views first and then flagging the list's data as changed makes the
				// factory reload the rows for the current mapping.
				appWidgetManager.updateAppWidget(appWidgetId, views)
				appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetViewList)
		}
	}

	override fun onReceive(context: Context?, intent: Intent) {
		super.onReceive(context, intent)
		Logger.log("onReceive")
		Logger.log("action ${intent.action}")
		when (intent.action) {
			"create_widget" -> {
				val appWidgetId = intent.getAppWidgetIdOrNull() ?: return
				Logger.log("create widgetId = $appWidgetId")
				// -2 marks an absent extra; then no mapping is stored and no update is sent.
				val tableId = intent.getLongExtra("create_table_id_tag", -2)
				if (tableId == -2L) return
				widgetDao.putWidget(appWidgetId, tableId)
				if (context != null) {
					// Without a context no refresh is requested, though the mapping is already
					// stored.
					sendUpdateBroadcast(context, appWidgetId)
				}
			}
			AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
				val appWidgetId = intent.getAppWidgetIdOrNull() ?: return
				Logger.log("delete widgetId = $appWidgetId")
				widgetDao.removeWidget(appWidgetId)
			}
			HOME_SCREEN_WIDGET_CLICK_ACTION -> {
				// The row position is only logged; the toggle relies solely on the parcelled
				// entity.
				Logger.log(intent.getIntExtra("item_position", -1).toString())
				// A click without a parcelled entity is ignored.
				val entity = intent.getParcelableExtra<TableEntity>(HOME_SCREEN_WIDGET_CLICK_EXTRA) ?: return
				repository.update(entity.changeChecked())
			}
		}
	}

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)
		for (appWidgetId in appWidgetIds) {
			// Each widget gets a context styled with the current theme, so resolveThemeColor picks
			// the theme's colors for title and list.
			updateWidget(
				createThemedContext(context, preferences.getCurrentTheme().styleRes),
				appWidgetManager,
				appWidgetId
			)
		}
	}

	override fun onDisabled(context: Context?) {
		super.onDisabled(context)
		Logger.log("onDisabled")
	}

	override fun onEnabled(context: Context?) {
		super.onEnabled(context)
		Logger.log("onEnabled")
	}

	override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
		super.onDeleted(context, appWidgetIds)
		Logger.log("onDeleted")
	}

	override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
		super.onRestored(context, oldWidgetIds, newWidgetIds)
		Logger.log("onRestored")
	}

	override fun onAppWidgetOptionsChanged(
		context: Context?,
		appWidgetManager: AppWidgetManager?,
		appWidgetId: Int,
		newOptions: Bundle?
	) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
		Logger.log("onAppWidgetOptionsChanged")
	}

	companion object {
		/**
		 * Action and extra key shared by the list template here and the row fill-in intents that
		 * report clicks.
		 */
		const val HOME_SCREEN_WIDGET_CLICK_ACTION = "com.example.listsformagazine.home_widget.click"
		const val HOME_SCREEN_WIDGET_CLICK_EXTRA = "com.example.listsformagazine.home_widget.clicked_item"
	}
}
