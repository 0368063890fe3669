/*
 * Keeps the full list of tables and the currently filtered subset for the widget configuration
 * screen. Clicks rebuild the full list with one entry selected, then re-run the current filter.
 * Saving stores the selected table's id for the widget.
 */
package com.quaronix.listsformagazine.ui.screen.config

import app.list.SelectWidgetTable
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import com.quaronix.listsformagazine.interactor.GetListsForWidgetUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.WidgetStore

class ConfigPresenter(
        private val viewState: ConfigView,
        private val widgetId: Int,
        private val widgetDao: WidgetStore,
        private val getListsForWidget: GetListsForWidgetUseCase
) : CoroutineScope by CoroutineScopeProvider() {

    private var allLists: List<SelectWidgetTable> = emptyList()
    /**
     * Stays empty until applyFilter runs; onItemClick always calls it, and the save button is
     * enabled only there.
     */
    private var visibleLists: List<SelectWidgetTable> = emptyList()
    private var query: String? = null

    fun saveSelection() {
        // Only searches the filtered lists, so a selection hidden by the current query is not
        // saved; if nothing is selected it returns silently.
        val selected = visibleLists.find { it.selected } ?: return
        widgetDao.putWidget(widgetId, selected.table.id)
        viewState.showSelectedItem(widgetId)
    }

    fun applyFilter(query: String?) {
        this.query = query
        val items = if (query.isNullOrEmpty()) allLists else {
            // Matching is a case-insensitive substring test, for example "mag" matches "Magazine".
            allLists.filter { it.table.name.contains(query, true) }
        }
        visibleLists = items
        viewState.showLists(items)
    }

    fun onActivityReady() {
        launch {
            allLists = getListsForWidget.invoke()
            viewState.showLists(allLists)
        }
    }

    // marks only the clicked list as selected and re-applies the current filter
    fun onItemClick(item: SelectWidgetTable) {
        allLists = allLists.map {
            it.copy(it.table, it.id == item.id)
        }
        applyFilter(query)
        viewState.setSaveEnabled(true)
    }
}
