/*
 * Presents the child tables of one parent table and reacts to the user's actions on them. The
 * repository flow for the parent delivers lists that keep earlier selection flags, get sorted into
 * allTables and are then filtered by the search query into tables, which is what the view shows.
 * Selection mode is switched on and off by how many items are selected. A delete stores an undo
 * snapshot that is used once, either by undo or by the basket handoff. While no view is attached,
 * changes to the stored sort order are applied silently.
 */
package com.quaronix.listsformagazine.ui.screen.main

import analytics.Analytics
import analytics.Screen
import analytics.trackAddFolder
import analytics.trackAddList
import analytics.trackAddNotification
import analytics.trackConfirmDelete
import analytics.trackCopy
import analytics.trackDelete
import analytics.trackEdit
import analytics.trackPaste
import analytics.trackShare
import analytics.trackUndo
import app.copy.CopyPasteManager
import app.flow.collectIn
import app.list.SortOrder
import app.list.TableWithState
import app.list.copy
import app.list.countSelected
import app.list.getFullSortOptions
import app.list.normalize
import app.list.replaceTable
import app.list.selectedTablesOf
import app.list.sortTablesByOrder
import app.list.toEntities
import app.list.toTableWithState
import app.lists.view.MainView
import app.repository.TableRepository
import app.settings.SettingsRepository
import app.settings.WidgetStore
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.interactor.MigrateToDragAndDropUseCase
import com.quaronix.listsformagazine.interactor.PutTablesToBasketUseCase
import com.quaronix.listsformagazine.interactor.TableCreator
import com.quaronix.listsformagazine.ui.screen.list_of_list.BasePresenter
import java.util.Collections
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses fix the view type. tableId is the parent whose children are listed, and it also
 * becomes the parent of new folders and pasted tables.
 */
abstract class ListPresenter<T : MainView>(
    private val tableId: Long,
    private val screen: Screen,
    private val repository: TableRepository,
    private val preferences: SettingsRepository,
    private val copyPasteManager: CopyPasteManager,
    private val widgetDao: WidgetStore,
    private val migrateToDragAndDropUseCase: MigrateToDragAndDropUseCase,
    private val addFolderUseCase: TableCreator,
    private val putTablesToBasketUseCase: PutTablesToBasketUseCase,
) : BasePresenter<T>() {

    private val sortOptions: List<SortOrder> = getFullSortOptions()
    private var sort: SortOrder = preferences.getSortMainMode()
    /**
     * Set between onStartDrag and onStopDrag. While it is set, lists coming from the repository
     * are ignored so they cannot overwrite the order being dragged.
     */
    private var selectionDragging = false

    /**
     * tables is the visible, search-filtered subset of allTables. Both carry selection flags, so
     * every selection change updates both.
     */
    private var tables: List<TableWithState> = emptyList()
    private var allTables: List<TableWithState> = emptyList()
    /**
     * Snapshot returned by deleteListWithChildren. onUndoClick and onAddListToBasket each clear
     * it, so it is restored or handed to the basket at most once.
     */
    private var undoTables: List<TableEntity>? = null
    private var searchQuery: String? = null
    private var selectionMode: Boolean = false
    /**
     * Loaded asynchronously in init. Until it arrives, onCreateFolder uses level 0 and
     * onShareListOfListClick does nothing.
     */
    private var selectedTable: TableEntity? = null
    /**
     * Collection of the sort preference that runs only while the view is detached.
     */
    private var attachJob: Job? = null

    init {
        launch { selectedTable = repository.getById(tableId) }
    }

    val isDragging: Boolean get() = selectionDragging

    /**
     * The count is taken over the visible list. Selection mode turns on at the first selected item
     * and off when the count drops to zero. With 1 selected, updateEditBtn gets false; with 2, it
     * gets true. The count is only pushed while it is positive.
     */
    private fun refreshSelection(table: TableEntity) {
        tables = replaceTable(tables, table)
        allTables = replaceTable(allTables, table)
        val selected = tables.count { it.selected }
        val shouldHasSelection = selected > 0
        if (shouldHasSelection && !selectionMode) {
            setSelectionMode(true)
        } else if (!shouldHasSelection && selectionMode) {
            setSelectionMode(false)
        }
        viewState.updateEditBtn(selectionMode && selected > 1)
        if (selected > 0) viewState.updateSelectedCount(selected)
        viewState.updateItems(tables)
    }

    private fun setSelectionMode(mode: Boolean) {
        selectionMode = mode
        viewState.changeMode(mode)
        // Leaving selection mode clears the flags in both lists. Callers must call updateItems to
        // redraw.
        if (!mode) {
            allTables = allTables.map { it.copy(selected = false) }
            tables = tables.map { it.copy(selected = false) }
        }
    }

    fun onExitSelectionMode() {
        if (selectionMode) {
            setSelectionMode(false)
            viewState.updateItems(tables)
        }
    }

    /**
     * Runs in GlobalScope, so the handoff is not bound to this presenter's scope. If no snapshot
     * is pending (already undone or already handed over), it does nothing.
     */
    fun onAddListToBasket(tables: List<TableEntity>) {
        undoTables?.let { undoList ->
            GlobalScope.launch {
                putTablesToBasketUseCase(tables, undoList)
            }
            undoTables = null
        }
    }

    fun onConfirmDelete(showDontAskAgain: Boolean = false) {
        Analytics.trackConfirmDelete(screen)
        if (showDontAskAgain) {
            preferences.setShowConfirmDeleteDialog(false)
        }

        launch {
            // The selection is read when the coroutine runs, not when the click happened.
            val selected = tables.filter { it.selected }
            val widgets = widgetDao.getWidgetMap()
            val removed = repository.deleteListWithChildren(selected.toEntities())
            // Showing the new batch first hands a still pending earlier batch to the basket with
            // its own undo snapshot, before that snapshot is replaced.
            viewState.showRemovedList(selected)
            undoTables = removed
            setSelectionMode(false)
            // Widgets whose table no longer exists after the delete
            val removedWidgetIds = widgets
                .mapNotNull { (id, old) -> if (old != null && repository.getById(old) == null) id else null }
            if (removedWidgetIds.isNotEmpty()) {
                removedWidgetIds.forEach { widgetDao.putWidget(it, null) }
                viewState.updateWidget(removedWidgetIds)
            }
        }
    }

    fun setDeleteWarningHidden(hidden: Boolean) {
        if (hidden) {
            preferences.setShowConfirmDeleteDialog(false)
        }
    }

    fun onAddFolderClick() {
        Analytics.trackAddFolder(screen)
        viewState.showAddFolderDialog()
    }

    fun onCreateFolder(folderName: String) {
        launch {
            // A parent at level 2 gives a new folder level 3. If the parent has not loaded yet,
            // the level is 0.
            val level = selectedTable?.level?.plus(1) ?: 0
            addFolderUseCase.createTable(folderName, tableId, level)
        }
    }

    fun onCopyClick() {
        Analytics.trackCopy(screen)
        launch {
            copyPasteManager.copy(tables)
            setSelectionMode(false)
            viewState.updateItems(tables)
        }
    }

    fun onDeleteClick() {
        Analytics.trackDelete(screen)
        if (preferences.isShowConfirmDeleteDialog()) {
            viewState.showConfirmDialog(countSelected(tables))
        } else {
            onConfirmDelete()
        }
    }

    fun onEditFolderName(table: TableEntity, newName: String) {
        launch {
            repository.update(table.copy(name = newName))
        }
    }

    fun onAddClick() {
        viewState.showEditEvvaRia(null, tableId)
        Analytics.trackAddList(screen)
    }

    fun onEditClick() {
        Analytics.trackEdit(screen)
        // Takes the first selected item. With none selected, it returns while still in selection
        // mode.
        val table = tables.firstOrNull { it.selected }?.table ?: return
        setSelectionMode(false)
        if (table.isListOfList) {
            viewState.showEditFolderName(table)
        } else {
            viewState.showEditEvvaRia(table.id, tableId)
            viewState.updateItems(tables)
        }
    }

    fun onShareListOfListClick() {
        Analytics.trackShare(screen)
        launch {
            val selected = selectedTable ?: return@launch
            val text = repository.shareTables(listOf(selected), preferences)
            viewState.shareText(text)
        }
    }

    fun onPasteClick() {
        Analytics.trackPaste(screen)
        launch {
            copyPasteManager.pasteTables(tableId)
        }
    }

    fun onShareClick() {
        Analytics.trackShare(screen)
        launch {
            val text = repository.shareTables(selectedTablesOf(tables), preferences)
            setSelectionMode(false)
            viewState.updateItems(tables)
            viewState.shareText(text)
        }
    }

    fun onUndoClick() {
        val undoLists = undoTables ?: return
        undoTables = null
        launch {
            Analytics.trackUndo(screen)
            repository.insertListGlobal(undoLists)
        }
    }

    /**
     * silent is true only for changes from the preference flow while detached, and it skips the
     * migration. A non-silent switch to drag-and-drop passes the old order to the migration before
     * replacing it. That path does not re-sort the items, and updateSort runs before the coroutine
     * finishes.
     */
    fun onSortChanged(newSort: SortOrder, silent: Boolean = false) {
        if (sort == newSort) return
        if (newSort == SortOrder.DRAG_AND_DROP && !silent) {
            launch {
                migrateToDragAndDropUseCase(sort)
                sort = newSort
                preferences.setSortMainMode(newSort)
            }
        } else {
            preferences.setSortMainMode(newSort)
            sort = newSort
            tables = applySort(tables)
            viewState.updateItems(tables)
        }
        viewState.updateSort(newSort)
    }

    /**
     * Used both for user sort changes and for every repository load, so the two stay consistent.
     */
    private fun applySort(list: List<TableWithState>): List<TableWithState> =
        list.sortTablesByOrder(sort)

    fun onSortClick() {
        viewState.showSortDialog(sortOptions, sort)
    }

    /**
     * The index passed to the view is the position in the visible, filtered list.
     */
    fun onTableClick(table: TableEntity) {
        if (!selectionMode) {
            val index = tables.indexOfFirst { it.id == table.id }
            if (table.isListOfList) {
                viewState.showListOfList(table.id, index)
            } else {
                viewState.showEvvaRia(table.id, index)
            }
        } else {
            refreshSelection(table)
        }
    }

    fun moveTable(fromPosition: Int, toPosition: Int) {
        // The swap happens in allTables. The normalized result then replaces both lists, so any
        // search filter stops applying to tables. Positions are only written to the repository in
        // onStopDrag.
        Collections.swap(allTables, fromPosition, toPosition)
        tables = allTables.normalize()
        allTables = tables
        if (selectionMode) setSelectionMode(false)
    }

    fun onStartDrag() {
        selectionDragging = true
    }

    fun onStopDrag() {
        selectionDragging = false
        // Persists allTables, the unfiltered order, after the drag ends.
        launch {
            repository.updateListPosition(allTables.toEntities())
        }
    }

    /**
     * Selection is updated first. A drag starts only when the long press left exactly one item
     * selected, at this position, under drag-and-drop sort and with no search.
     */
    fun onLongItemClick(table: TableEntity, adapterPosition: Int) {
        refreshSelection(table)
        if (adapterPosition.isSingleSelectedAt()) {
            viewState.startDragging(adapterPosition)
        }
    }

    fun onNotificationClick(table: TableEntity) {
        if (!selectionMode) {
            Analytics.trackAddNotification()
            viewState.showTimeActivity(table.id)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.updateSort(sort)
        // Collection starts at the first attach and runs in this presenter's scope, so reattaching
        // does not start a second collector.
        repository.getFlowByParentId(tableId).collectIn(this) { list ->
            onTablesLoaded(list)
        }
    }

    override fun attachView(view: T) {
        super.attachView(view)
        // Reattaching stops the silent sort collection started on detach.
        attachJob?.cancel()
    }

    override fun detachView(view: T) {
        super.detachView(view)
        attachJob = preferences.getSortModeFlow().collectIn(this) { order ->
            onSortChanged(order, true)
        }
    }

    private fun onTablesLoaded(loaded: List<TableEntity>) {
        applyLoadedTables(loaded)
    }

    private fun applyLoadedTables(loaded: List<TableEntity>) {
        // The drop during a drag is not replayed. The next emission after the drag brings the list
        // up to date.
        if (selectionDragging) return
        // Keep the selection state of tables that were already shown
        val withState = loaded.map { table ->
            val existing = allTables.firstOrNull { it.table.id == table.id }
            table.toTableWithState(existing?.selected ?: false)
        }
        allTables = applySort(withState)
        applySearchQuery(searchQuery)
    }

    /**
     * Matching is a case-insensitive substring test on the name. A null or empty query shows all
     * of allTables. The query is stored so that later loads reapply it.
     */
    fun applySearchQuery(query: String?) {
        searchQuery = query
        tables = if (query.isNullOrEmpty()) {
            allTables
        } else {
            allTables.filter { it.table.name.contains(query, ignoreCase = true) }
        }
        viewState.updateItems(tables)
    }

    /**
     * The receiver is an adapter position. For example, with only the item at index 3 selected,
     * position 3 gives true and position 2 gives false.
     */
    private fun Int.isSingleSelectedAt(): Boolean =
        sort == SortOrder.DRAG_AND_DROP &&
            searchQuery.isNullOrBlank() &&
            countSelected(tables) == 1 &&
            tables.indexOfFirst { it.selected } == this
}
