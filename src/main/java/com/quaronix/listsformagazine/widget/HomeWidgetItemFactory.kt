/*
 * Supplies the rows of a home-screen list widget that shows the child tables of the table linked
 * to one widget id. onCreate reads that link and builds the first sorted list synchronously. It
 * then starts a background collector that replaces the shared tables list and refreshes the widget
 * whenever the sorted children change. The host reads getCount, getViewAt and getItemId from that
 * list. onDataSetChanged rebuilds the themed context after a theme change and reloads only when
 * the widget's link no longer matches parentId; onDestroy stops the collector.
 */
package com.quaronix.listsformagazine.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.graphics.drawable.toBitmap
import lists.sortEntities
import lists.sortEntitiesByOrder
import app.repository.TableRepository
import app.settings.SettingsRepository
import app.settings.WidgetStore
import app.ui.extensions.createThemedContext
import app.ui.extensions.getColorRes
import extensions.getDrawableRes
import app.ui.extensions.resolveThemeColor
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import com.quaronix.listsformagazine.ui.FontSettings
import logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collect

class HomeWidgetItemFactory(
    intent: Intent,
    applicationContext: Context,
    private val widgetDao: WidgetStore,
    private val fontSettings: FontSettings,
    private val repository: TableRepository,
    private val preferences: SettingsRepository
) : RemoteViewsService.RemoteViewsFactory, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun createLogger() = Logger.tag(HomeWidgetItemFactory::class.java.simpleName)

    private val context: Context = applicationContext
    private val scope = CoroutineScopeProvider()
    /**
     * Fixed for the factory's lifetime, so this factory always serves the widget id carried by the
     * creating intent.
     */
    private val appWidgetId: Int = getAppWidgetId(intent)

    /**
     * Kept so onDataSetChanged can tell whether the theme changed and the themed context must be
     * rebuilt.
     */
    private var cachedThemeMode = preferences.getCurrentTheme().styleRes
    private var themedContext: Context = createThemedContext(applicationContext, cachedThemeMode)

    private var tables: List<TableEntity> = emptyList()
    private var parentId: Long? = null
    private var loadJob: Job? = null

    override fun onCreate() {
        loadData()
    }

    private fun loadData() {
        // Blocks until the first list is sorted and stored, so getCount has data as soon as
        // onCreate returns; yields null when no table is linked to this widget.
        val parentTable = runBlocking {
            val tableId: Long = widgetDao.getWidgetTableId(appWidgetId) ?: return@runBlocking null
            val parentTable: TableEntity? = repository.getById(tableId)
            // Получаем начальный список для мгновенного отображения
            val initialTables = repository.getByParentId(tableId)
            setTables(initialTables, parentTable)

            parentTable
        }

        this.parentId = parentTable?.id
        // Stops any collector for a previously linked table before a new one starts, so an old
        // subscription cannot overwrite tables.
        loadJob?.cancel()

        // With no linked table the list is cleared and the widget refreshed, so it shows no rows
        // instead of stale ones.
        if (parentId == null) {
            tables = emptyList()
            notifyDataChanged(
                context = themedContext,
                appWidgetId = appWidgetId,
                viewId = R.id.widgetViewList
            )
            return
        }

        // Подписываемся на Flow дочерних элементов нужной таблицы
        loadJob = launch(
            context = Dispatchers.Default // Фоновый поток для чтения БД
        ) {
            // Each emission is re-sorted with the parentTable read above, while the sort modes are
            // read from preferences on every call, so a sort setting change applies at the next
            // emission.
            repository.getFlowByParentId(parentId!!).collect { flowData ->
                val sortedData: List<TableEntity> = sortTables(flowData, parentTable)
                createLogger().debug("flow size = ${flowData.size}")
                // Если данные изменились, сразу обновляем виджет
                if (tables != sortedData) {
                    tables = sortedData
                    notifyDataChanged(
                        context = themedContext,
                        appWidgetId = appWidgetId,
                        viewId = R.id.widgetViewList
                    )
                }
            }
        }
    }

    private fun setTables(
        newTables: List<TableEntity>,
        rootTable: TableEntity?
    ) {
        val sorted: List<TableEntity> = sortTables(newTables, rootTable)
        Logger.debug("setTables $newTables")
        tables = sorted
    }

    private fun sortTables(
        newTables: List<TableEntity>,
        rootTable: TableEntity?
    ): List<TableEntity> {
        // Only a known root that is not a list of lists uses the checked-aware sort; a null root
        // gives null == false, which is false, so it falls through to the order-based sort.
        val sorted: List<TableEntity> = if (rootTable?.isListOfList == false) {
            sortEntities(
                entityList = newTables,
                sortEvvaRiaMode = preferences.getSortEvvaRiaMode(),
                isSortByChecked = preferences.isSortByChecked()
            )
        } else {
            sortEntitiesByOrder(
                entityList = newTables,
                sortMainMode = preferences.getSortMainMode()
            )
        }
        return sorted
    }

    override fun onDataSetChanged() {
        // Runs on every data refresh, so a theme switch takes effect at the next refresh without
        // recreating the factory.
        val currentTheme: Int = preferences.getCurrentTheme().styleRes
        if (currentTheme != cachedThemeMode) {
            themedContext = createThemedContext(context, currentTheme)
            cachedThemeMode = currentTheme
        }

        // Reads the current link fresh each time; if the widget was unlinked this is null while
        // parentId is not, so loadData runs and the list is cleared.
        val currentWidgetTableId: Long? = widgetDao.getWidgetMap()[appWidgetId]
        if (currentWidgetTableId != parentId) {
            // Сработает только в случае замены привязки таблицы к ID виджета
            loadData()
        }

        createLogger().debug("onDataSetChanged")
    }

    override fun onDestroy() {
        loadJob?.cancel()
        createLogger().debug("onDestroy")
    }

    override fun getCount(): Int {
        return tables.size
    }

    override fun getViewAt(position: Int): RemoteViews? {
        createLogger().debug("getViewAt $position")
        // Returns null for a position past the end, which can happen when the collector swaps the
        // list between the host's calls.
        val item: TableEntity = tables.getOrNull(position) ?: return null

        val view = RemoteViews(themedContext.packageName, R.layout.widget_list_item)
        view.setTextViewText(R.id.tvItemText, item.name)
        // The base size is scaled by the user setting, e.g. a multiplier of 1.5 gives 14 × 1.5 =
        // 21sp.
        view.setTextViewTextSize(
            R.id.tvItemText,
            TypedValue.COMPLEX_UNIT_SP,
            14f * fontSettings.getWidgetFontSizeMultiplier()
        )

        val accentColor = themedContext.getColorRes(
            themedContext.resolveThemeColor(android.R.attr.colorAccent)
        )
        // Иконка чекбокса перекрашивается в акцентный цвет темы и передаётся в RemoteViews как Bitmap.
        val iconId = if (item.checked) {
            R.drawable.ic_widget_check_box_checked
        } else {
            R.drawable.ic_widget_check_box
        }
        // The drawable is tinted before conversion because the bitmap carries the final colour; if
        // the drawable cannot be loaded the icon is left unset.
        themedContext.getDrawableRes(iconId)
            ?.apply { setTint(accentColor) }
            ?.toBitmap()
            ?.let { view.setImageViewBitmap(R.id.itemCheck, it) }

        val imgColor = themedContext.resolveThemeColor(android.R.attr.textColor)
        view.setTextColor(R.id.tvItemText, themedContext.getColorRes(imgColor))

        // The host merges this intent into the list's pending intent template, so a tap reports
        // the clicked table, the widget id and the row position.
        val fillInIntent = Intent().apply {
            putExtra(HomeScreenWidgetProvider.HOME_SCREEN_WIDGET_CLICK_EXTRA, item)
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra("item_position", position)
        }

        view.setOnClickFillInIntent(R.id.remoteListItem, fillInIntent)

        return view
    }

    override fun getItemId(position: Int): Long {
        // The list can be replaced between getCount and getItemId, so an index past the end gets -1.
        return tables.getOrNull(position)?.id ?: -1L
    }

    override fun getViewTypeCount(): Int = 1

    override fun getLoadingView(): RemoteViews? = null

    /**
     * Ids come from TableEntity.id in getItemId.
     */
    override fun hasStableIds(): Boolean = true
}
