/*
 * Drives the screen that shows the child entries of one table, identified by listId, on top of
 * BasePresenter with a ListView view state. Database emissions for those children flow through
 * mergeEntities, which keeps each entry's selection flag, sorts the entries and pushes them to the
 * view. Clicks and long clicks change the shared items list, and selectionMode turns on and off
 * with the number of selected entries. Dragging starts only in drag-and-drop order with exactly
 * one entry selected. While dragging, database updates are dropped, and onStopDrag saves the new
 * order.
 */
package com.quaronix.listsformagazine.ui.screen.just_list

import analytics.Analytics
import analytics.Screen
import analytics.trackAddItem
import analytics.trackAddItemTo
import analytics.trackCopy
import analytics.trackDelete
import analytics.trackDeleteChecked
import analytics.trackEdit
import analytics.trackEditItem
import analytics.trackPaste
import analytics.trackShare
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.interactor.MigrateEvvaRiaToDragAndDropUseCase
import com.quaronix.listsformagazine.ui.screen.list_of_list.BasePresenter
import com.quaronix.listsformagazine.widget.RequestWidgetComponent
import app.copy.CopyPasteManager
import java.util.Collections
import app.evvaria.ui.ListView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.list.SortOrder
import app.list.TableWithState
import app.list.copy
import lists.getBasicSortOptions
import lists.renumber
import lists.selectedCount
import lists.selectedEntities
import lists.sortTables
import lists.toEntities
import lists.toTableWithState
import lists.updateItem
import logging.Logger
import app.settings.SettingsRepository
import app.repository.TableRepository

/**
 * listId is the parent table whose children are listed; it also keys the title, paste, widget
 * request and the parentId of added entries.
 */
class EvvaRiaPresenter(
    private val listId: Long,
    private val repository: TableRepository,
    private val preferences: SettingsRepository,
    private val copyPasteManager: CopyPasteManager,
    private val migrateEvvaRiaToDragAndDropUseCase: MigrateEvvaRiaToDragAndDropUseCase,
    private val requestWidgetComponent: RequestWidgetComponent
) : BasePresenter<ListView>() {

    private val listType = Screen.JUST_LIST
    private val sortOptions = getBasicSortOptions()
    /**
     * Read once from preferences at construction; onSortChanged afterwards updates this field and
     * the stored preference together.
     */
    private var sortOrder: SortOrder = preferences.getSortEvvaRiaMode()
    /**
     * The list the view last received; most methods build a new list, assign it here and then call
     * updateItems.
     */
    private var items: List<TableWithState> = emptyList()

    /**
     * While true, mergeEntities ignores database emissions so the order being dragged is not
     * replaced.
     */
    private var dragging = false
    private var selectionMode = false

    /**
     * Loaded asynchronously after attach and null until then, so sharing falls back to the child
     * items and new entries get level 1.
     */
    private var currentTable: TableEntity? = null
    /**
     * Holds the last job from updateParent; it is cancelled before a new one starts, so only the
     * latest reload keeps running.
     */
    private var loadJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        launch {
            // Collects for the presenter's scope; each emitted child list goes to mergeEntities.
            repository.getFlowByParentId(listId)
                .collectLatest { onDbUpdate(it) }
        }
        viewState.updateSort(sortOrder, preferences.isSortByChecked())
        launch { currentTable = repository.getById(listId) }
        launch { viewState.updateTitle(repository.getTitleByTableId(listId)) }
    }

    private fun onDbUpdate(tables: List<TableEntity>) {
        Logger.log("onUpdateFromDb $tables")
        mergeEntities(tables)
    }

    /**
     * Calls changeMode only on a real change; leaving the mode clears every selected flag but does
     * not redraw, so callers follow with updateItems.
     */
    private fun setSelectionMode(value: Boolean) {
        val oldValue = selectionMode
        selectionMode = value
        if (oldValue != value) {
            viewState.changeMode(value)
        }
        if (!selectionMode)
            items = items.map { it.copy(selected = false) }
    }

    // Ignored while dragging; keeps the selection state of items that are still present
    private fun mergeEntities(newEntities: List<TableEntity>) {
        if (dragging) return
        // Matching is by id: an entry that still has id 5 keeps its selected flag, and ids not
        // seen before start unselected.
        val merged = newEntities.map { e ->
            val oldSelected = items.firstOrNull { it.table.id == e.id }?.selected ?: false
            e.toTableWithState(oldSelected)
        }
        items = sortItems(merged)
        viewState.updateItems(items)
    }

    /**
     * Reads isSortByChecked on every call, so a changed preference takes effect at the next merge
     * or sort.
     */
    private fun sortItems(list: List<TableWithState>): List<TableWithState> {
        return list.sortTables(
            sortOrder = sortOrder,
            sortByChecked = preferences.isSortByChecked()
        )
    }

    private fun reloadRange(offset: Int, size: Int){
        loadJob?.cancel()
        loadJob =  repository.updateParent(listId, offset, size)
    }

    fun onPasteClick() {
        trackPaste(Analytics, listType)
        launch { copyPasteManager.pasteTables(listId) }
    }

    fun onShareClick() {
        trackShare(Analytics, listType)
        launch {
            if (items.isEmpty()) {
                viewState.showNothingToShare()
                return@launch
            }
            val shareItems = currentTable?.let { listOf(it) } ?: items.toEntities()
            val shareText = repository.shareTables(shareItems, preferences)
            setSelectionMode(false)
            viewState.updateItems(items)
            viewState.shareText(shareText)
        }
    }

    fun onShareSelectedClick() {
        trackShare(Analytics, listType)
        launch {
            val entities = items.selectedEntities()
            if (entities.isEmpty()) {
                viewState.showNothingToShare()
                return@launch
            }
            val shareText = repository.shareTables(entities, preferences)
            setSelectionMode(false)
            viewState.updateItems(items)
            viewState.shareText(shareText)
        }
    }

    fun onSortChanged(
        sortName: SortOrder,
        sortByChecked: Boolean?
    ) {
        // Captured before the preferences are overwritten, because the migration use case is given
        // the previous order and checked flag.
        val oldSort = sortOrder
        val oldSortByChecked = preferences.isSortByChecked()

        // A null choice is stored as true.
        preferences.setSortByChecked(sortByChecked ?: true)
        preferences.setSortEvvaRiaMode(sortName)
        sortOrder = sortName

        // No local resort happens for drag and drop; items change only when the repository flow
        // emits again.
        if (sortName == SortOrder.DRAG_AND_DROP) {
            launch {
                migrateEvvaRiaToDragAndDropUseCase(oldSort, oldSortByChecked)
            }
        } else {
            // For the other orders, the current items are resorted in memory and the list scrolls
            // to the top.
            items = sortItems(items)
            viewState.updateItems(items)
            viewState.scrollToTop()
        }

        viewState.updateSort(sortName, preferences.isSortByChecked())
        viewState.updateAllWidgets()
    }

    fun showSortOptions() {
        viewState.showSortDialog(sortOptions, sortOrder, preferences.isSortByChecked())
    }

    /**
     * Example: in drag-and-drop order, with only index 2 selected, position 2 gives true; with two
     * entries selected, or in any other order, it gives false.
     */
    private fun isSingleCheckedAt(position: Int): Boolean {
        return sortOrder == SortOrder.DRAG_AND_DROP &&
                items.selectedCount() == 1 &&
                position == items.indexOfFirst { it.selected }
    }

    private fun startDragging() {
        dragging = true
    }

    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swaps the two positions reported by the view, then renumber runs on the reordered list;
        // any move ends selection mode.
        Collections.swap(items, fromPosition, toPosition)
        items = items.renumber()
        if (selectionMode) {
            setSelectionMode(false)
        }
    }

    fun onLongItemClick(table: TableEntity, position: Int) {
        // Runs first so the selection count already includes this entry when isSingleCheckedAt
        // checks it.
        applyEntityUpdate(table)
        if (isSingleCheckedAt(position)) {
            viewState.startDragging(position)
            startDragging()
        }
    }

    fun onStopDrag() {
        // Clearing the flag lets database emissions merge again; the dragged order is then written
        // through updateListPosition.
        dragging = false
        launch {
            repository.updateListPosition(items.toEntities())
        }
    }

    fun onUndoClick(removedList: List<TableEntity>) {
        // Reinserts the entities that showRemovedList offered for undo.
        launch { repository.insertListGlobal(removedList) }
    }

    fun onWhereChanged(value: Boolean) {
        preferences.setAddNewItemToEnd(value)
        trackAddItemTo(Analytics, value)
    }

    fun isDragging() = dragging

    fun onAddClick() {
        viewState.showAddItemDialog(preferences.isAddNewItemToEnd())
        trackAddItem(Analytics)
    }

    fun onAddWidgetClick() {
        requestWidgetComponent.onAddWidgetRequested(listId)
    }

    /**
     * Replaces the entity in items through updateItem, then switches selectionMode on when the
     * first entry is selected and off when the count drops to zero.
     */
    private fun applyEntityUpdate(updated: TableEntity) {
        items = items.updateItem(updated)
        val count = items.count { it.selected }
        if (count > 0 && !selectionMode) {
            setSelectionMode(true)
        } else if (count == 0 && selectionMode) {
            setSelectionMode(false)
        }
        // The edit button (it edits one item) is hidden while more than one item is selected.
        viewState.updateEditBtn(selectionMode && count > 1)
        // The count is only shown while something is selected.
        if (count > 0) {
            viewState.updateSelectedCount(count)
        }
        viewState.updateItems(items)
    }

    fun onCloseActionModeBySystem() {
        if (!selectionMode) return
        else {
            setSelectionMode(false)
            viewState.updateItems(items)
        }
    }

    /**
     * Works on the checked flag of the tables, not on the selection; the removed entries are
     * handed to the view for undo.
     */
    fun onConfirmDeleteChecked(deleteNoConfirm: Boolean = false) {
        if (deleteNoConfirm) preferences.setShowConfirmDeleteDialog(false)
        val checkedItems = items.filter { it.table.checked }
        launch { repository.deleteList(checkedItems.toEntities()) }
        viewState.showRemovedList(checkedItems)
    }

    fun onCopyClick() {
        trackCopy(Analytics, listType)
        launch {
            copyPasteManager.copy(items)
            setSelectionMode(false)
            viewState.updateItems(items)
        }
    }

    fun onDeleteClick() {
        trackDeleteChecked(Analytics)
        val checked = items.filter { it.table.checked }
        // With no checked entries the view reports nothing to delete; otherwise it confirms with
        // the count or deletes at once, depending on the stored preference.
        if (checked.isEmpty()) {
            viewState.showNothingToDelete()
            return
        }
        if (preferences.isShowConfirmDeleteDialog()) {
            viewState.showConfirmDialog(checked.size)
        } else {
            onConfirmDeleteChecked()
        }
    }

    fun onDeleteSelectedClick() {
        trackDelete(Analytics, listType)
        // Unlike onDeleteClick, this removes the selected entries, whether checked or not.
        val checked = items.filter { it.selected }
        repository.deleteList(checked.toEntities())
        viewState.showRemovedList(checked)
        setSelectionMode(false)
    }

    fun onConfirmDeleteCancelled(dontShow: Boolean) {
        if (dontShow) preferences.setShowConfirmDeleteDialog(false)
    }

    fun onEditClick() {
        trackEdit(Analytics, listType)
        setSelectionMode(false)
        viewState.showEditEvvaRia(listId, 0)
    }

    fun onEditItemClick() {
        if (!selectionMode) return
        trackEditItem(Analytics)
        // Edits the first selected entry and does nothing if none is selected.
        val item = items.firstOrNull { it.selected }?.table ?: return
        viewState.showEditItemDialog(item)
    }

    fun onEditItemName(item: TableEntity, newName: String) {
        launch {
            setSelectionMode(false)
            repository.update(item.copy(name = newName))
        }
    }

    fun onItemAdded(newItem: String, addToEnd: Boolean) {
        // The id is 0 for a new row; the level copies the loaded parent's level, or 1 before it
        // loads.
        val now = System.currentTimeMillis()
        val entity = TableEntity(
            id = 0,
            updateAt = System.currentTimeMillis(),
            createAt = now,
            parentId = listId,
            name = newItem,
            level = (currentTable?.level ?: 1),
            isListOfList = false,
            false
        )
        launch { repository.insert(entity, addToEnd) }
    }

    fun onItemClick(item: TableEntity, url: String?) {
        // In selection mode a click goes through applyEntityUpdate; otherwise a link opens, or the
        // entry's checked flag flips.
        if (selectionMode) {
            applyEntityUpdate(item)
        } else {
            if (url == null) {
                items = items.map {
                    if (item.id == it.table.id) it.copy(table = it.table.copy(checked = !it.table.checked))
                    else it
                }
                // Looks up the flipped copy so the saved entity carries the new checked value.
                val updated = items.firstOrNull { it.table.id == item.id }?.table ?: return
                repository.update(updated)
                val checkedCount = items.count { it.table.checked }
                // Example: with 10 entries of which 3 are checked, this calls updateParent(listId,
                // 3, 10).
                reloadRange(checkedCount, items.size)
            } else {
                viewState.showLink(url)
            }
        }
    }

}
