/*
 * Saves what the user typed in the list editor, either as a new list or into an existing one. On
 * first attach it loads the existing list's parent and children when an id is given, or shows the
 * keyboard for a new list. The change flags then gate whether acceptChanges writes anything. A new
 * list is stored as one parent row plus one child row per non-blank line of text. An existing list
 * is handed to the update use case together with the loaded rows.
 */
package com.quaronix.listsformagazine.ui.screen.edit

import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.interactor.GetEditListItemsUseCase
import com.quaronix.listsformagazine.interactor.ReviewCounter
import com.quaronix.listsformagazine.interactor.UpdateEditListUseCase
import com.quaronix.listsformagazine.ui.screen.list_of_list.BasePresenter
import app.editor.EditListView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.repository.TableRepository
import app.settings.SettingsRepository

class EditListPresenter(
        private val listId: Long,
        private val existingId: Long?,
        private val getEditListItemsUseCase: GetEditListItemsUseCase,
        private val updateEditListUseCase: UpdateEditListUseCase,
        private val reviewManager: ReviewCounter,
        private val preferences: SettingsRepository,
        private val repository: TableRepository
) : BasePresenter<EditListView>() {

    private var saveJob: Job? = null

    /**
     * Set by markTitleChanged and markTextChanged and never reset, so once set they allow every
     * later save.
     */
    private var titleChanged = false
    private var textChanged = false

    /**
     * Stay null for a new list or until loading finishes, and are passed as is to updateList.
     */
    private var table: TableEntity? = null
    private var tables: List<TableEntity>? = null

    fun acceptChanges(force: Boolean, text: String, title: String) {
        // ignore the call while a previous save is still running
        if (saveJob?.isCompleted != false) {
            // With no flagged edits and no forced accept there is nothing to save; close without
            // writing.
            if (!force && !textChanged && !titleChanged) {
                viewState.closeScreen()
                Logger.log("content wasn't edit")
                return
            }
            saveJob = launch {
                // Each non-blank line becomes one item after trimming, for example " milk \n\n
                // bread" gives ["milk", "bread"].
                val items: List<String> = text
                        .split("\n")
                        .map { it.trim() }
                        .filter { it.isNotBlank() }

                // An empty new list is discarded instead of being stored as an empty, untitled
                // entry.
                if (title.isBlank() && text.isBlank() && table == null) {
                    viewState.closeScreen()
                    return@launch
                }

                val tableTitle = if (title.isBlank()) {
                    // The stored counter is incremented before it is used, so with listNumber 3
                    // the title uses 4. Each untitled save uses up a number.
                    preferences.listNumber = preferences.listNumber + 1
                    "Список ${preferences.listNumber}"
                } else title

                // A local copy lets the nullable property be used as non-null below.
                val existingId = existingId
                if (existingId != null) {
                    updateEditListUseCase.updateList(
                            existingId,
                            table,
                            tables,
                            items,
                            tableTitle
                    )
                    viewState.closeScreen()
                    return@launch
                }

                val timeMillis = System.currentTimeMillis()
                // The parent row is filed under listId, and its childCount is the number of lines.
                val table = TableEntity(
                        0L,
                        timeMillis,
                        timeMillis,
                        listId,
                        tableTitle,
                        0,
                        false,
                        childCount = items.size
                )
                // The id returned by this insert becomes the parent reference of every child row,
                // so it must complete before the children are built.
                val parentId = repository.insert(table)
                val entities = items.map {
                    TableEntity(
                            0L,
                            timeMillis,
                            timeMillis,
                            parentId,
                            it,
                            1,
                            false,
                            false
                    )
                }
                repository.insertList(entities)
                // Only newly created lists count toward the review counter; updates return
                // earlier.
                reviewManager.incrementNewListCount()
                viewState.closeScreen()
            }
        }
    }

    /**
     * Bypasses the unchanged-content check, so a save is attempted even without flagged edits.
     */
    fun forceAcceptChanges(text: String, title: String) =
            acceptChanges(true, text, title)

    fun closeView() = viewState.closeScreen()

    fun markTextChanged() {
        textChanged = true
    }

    fun markTitleChanged() {
        titleChanged = true
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        launch {
            if (existingId == null) {
                viewState.showKeyboard()
                // For a new list the listeners are attached at once, since there is no content to
                // load.
                viewState.setChangeListeners()
            } else {
                val result = getEditListItemsUseCase.invoke(existingId)
                table = result.table
                tables = result.children
                viewState.showContent(result)
                // Listeners are attached only after showContent, so the loaded text is already in
                // the view before any change listener exists.
                viewState.setChangeListeners()
            }
        }
    }
}
