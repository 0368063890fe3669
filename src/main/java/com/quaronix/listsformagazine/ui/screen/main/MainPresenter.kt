/*
 * Runs the main list-of-lists screen by handing fixed settings (table id -1, LIST_OF_LIST screen)
 * and shared dependencies to ListPresenter. From construction it mirrors four flows into the view
 * state: basket count, Google sign-in visibility, account and Drive loading state. On the first
 * view attach it cleans old lists, shows either the drag-and-drop dialog or the settings guide,
 * and then starts a Google Drive auto-save. Signing in starts a download of the auto-save.
 */
package com.quaronix.listsformagazine.ui.screen.main

import app.copy.CopyPasteManager
import app.google.AutoSaveToGoogleDriveUseCase
import app.google.DownloadAutoSaveUseCase
import app.google.DriveLoadingState
import app.google.GoogleRepository
import app.lists.view.ListView
import app.repository.TableRepository
import app.settings.SettingsRepository
import app.settings.WidgetStore
import analytics.Screen
import app.ui.extensions.launchWithErrorHandler
import com.quaronix.listsformagazine.interactor.GetGoogleSignInVisibilityUseCase
import com.quaronix.listsformagazine.interactor.MigrateToDragAndDropUseCase
import com.quaronix.listsformagazine.interactor.OldListsCleaner
import com.quaronix.listsformagazine.interactor.PutTablesToBasketUseCase
import com.quaronix.listsformagazine.interactor.TableCreator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

class MainPresenter @Inject constructor(
    private val clearOldBasketUseCase: OldListsCleaner,
    private val preferences: SettingsRepository,
    private val repository: TableRepository,
    private val copyPasteManager: CopyPasteManager,
    private val widgetDao: WidgetStore,
    private val migrateToDragAndDropUseCase: MigrateToDragAndDropUseCase,
    private val addFolderUseCase: TableCreator,
    private val putTablesToBasketUseCase: PutTablesToBasketUseCase,
    private val googleRepository: GoogleRepository,
    private val getGoogleSignInVisibilityUseCase: GetGoogleSignInVisibilityUseCase,
    private val downloadAutoSaveUseCase: DownloadAutoSaveUseCase,
    private val autoSaveToGoogleDriveUseCase: AutoSaveToGoogleDriveUseCase,
    private val driveLoadingState: DriveLoadingState
) : ListPresenter<ListView>(
    tableId = -1L,
    screen = Screen.LIST_OF_LIST,
    repository = repository,
    preferences = preferences,
    copyPasteManager = copyPasteManager,
    widgetDao = widgetDao,
    migrateToDragAndDropUseCase = migrateToDragAndDropUseCase,
    addFolderUseCase = addFolderUseCase,
    putTablesToBasketUseCase = putTablesToBasketUseCase
) {

    /**
     * Each flow is collected in its own launch because collect suspends until its flow ends, so a
     * shared coroutine would never reach the later collectors.
     */
    init {
        launch {
            repository.getMainBasketCountFlow().collect {
                viewState.setBasketCount(it)
            }
        }
        launch {
            getGoogleSignInVisibilityUseCase().collect {
                viewState.setGoogleAuthVisibility(it)
            }
        }
        launch {
            googleRepository.accountFlow().collect {
                viewState.setAccount(it)
            }
        }
        launch {
            driveLoadingState.loadingFlow().collect {
                viewState.setSyncLoadingState(it)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        clearOldBasketUseCase.deleteOldLists()
        if (preferences.isShowDragAndDropDialog()) {
            val buildVersion = preferences.getLastBuildVariant()
            // The range is inclusive, so a last build variant of 40 shows the dialog and 41 goes
            // to the guide. The flag is cleared only in this branch, so a value of 41 leaves it
            // set and this check runs again on later first attaches.
            if (buildVersion in 0..40) {
                viewState.showDragAndDropDialog()
                preferences.setShowDragAndDropDialog(false)
            } else {
                showWelcomeIfNeeded()
            }
        } else {
            showWelcomeIfNeeded()
        }
        // The auto-save starts only after the dialog choice is made, and any error is routed
        // through launchWithErrorHandler.
        launchWithErrorHandler { autoSaveToGoogleDriveUseCase() }
    }

    private fun showWelcomeIfNeeded() {
        // The flag is cleared before the guide is shown, so each path that calls this shows the
        // guide at most once in total.
        if (preferences.isShowSettingsGuide()) {
            preferences.setShowSettingsGuide(false)
            viewState.showSettingsGuide()
        }
    }

    fun onDragAndDropCancelled() {
        // The dialog branch skips the guide, so the guide gets its turn here once the dialog is
        // dismissed.
        showWelcomeIfNeeded()
    }

    fun onSignedIn() {
        launchWithErrorHandler { downloadAutoSaveUseCase() }
    }

    fun onAccountClicked() {
        viewState.showAccountDialog()
    }
}
