/*
 * Presenter for a list-of-lists screen that hands its table id and every dependency unchanged to
 * ListPresenter, which holds the shared list behaviour, and adds one step on first attach: loading
 * the title of that table into the view.
 */
package com.quaronix.listsformagazine.ui.screen.list_of_list

import analytics.Screen
import app.copy.CopyPasteManager
import app.listoflist.ListView
import app.repository.TableRepository
import app.settings.SettingsRepository
import app.settings.WidgetStore
import com.quaronix.listsformagazine.interactor.MigrateToDragAndDropUseCase
import com.quaronix.listsformagazine.interactor.PutTablesToBasketUseCase
import com.quaronix.listsformagazine.interactor.TableCreator
import com.quaronix.listsformagazine.ui.screen.main.ListPresenter
import kotlinx.coroutines.launch

/**
 * listId is passed on as the base class's tableId and also used for the title lookup, so the shown
 * content and the title refer to the same table.
 */
class ListOfListPresenter(
    private val listId: Long,
    private val repository: TableRepository,
    private val preferences: SettingsRepository,
    private val copyPasteManager: CopyPasteManager,
    private val widgetDao: WidgetStore,
    private val migrateToDragAndDropUseCase: MigrateToDragAndDropUseCase,
    private val addFolderUseCase: TableCreator,
    private val putTablesToBasketUseCase: PutTablesToBasketUseCase
) : ListPresenter<ListView>(
    tableId = listId,
    screen = Screen.LIST_OF_LIST,
    repository = repository,
    preferences = preferences,
    copyPasteManager = copyPasteManager,
    widgetDao = widgetDao,
    migrateToDragAndDropUseCase = migrateToDragAndDropUseCase,
    addFolderUseCase = addFolderUseCase,
    putTablesToBasketUseCase = putTablesToBasketUseCase,
) {

    //Lifecycle

    override fun onFirstViewAttach() {
        // Calling super first keeps the base class's first-attach work; dropping it would skip
        // that setup.
        super.onFirstViewAttach()
        // launch is the kotlinx.coroutines extension on CoroutineScope, so this presenter must be
        // a scope through ListPresenter; setTitle runs only after the repository call returns.
        launch {
            viewState.setTitle(repository.getTitleByTableId(listId))
        }
    }
}
