/*
 * Presenter for the account screen that turns button clicks into account actions and keeps the
 * view in sync with shared state. Each click handler records an analytics event first and then
 * hands the work to AccountManager; sign-in instead opens the Google sign-in screen, or shows a
 * no-connection message when offline. After a successful sign-in it checks the local lists and
 * downloads the auto-save only when there are none. On the first view attach it starts three
 * collectors that push the account, the last sync date and the Drive loading state into the view.
 */
package com.quaronix.listsformagazine.ui.screen.account

import account.AccountManager
import account.AccountView
import analytics.trackAccountLogin
import analytics.trackAccountLogout
import analytics.trackDownloadData
import analytics.trackSaveData
import analytics.Analytics
import app.google.DownloadAutoSaveUseCase
import app.google.DriveLoadingState
import app.google.GoogleRepository
import app.repository.TableRepository
import app.settings.SettingsRepository
import app.ui.extensions.launchWithErrorHandler
import app.network.ConnectionChecker
import com.quaronix.listsformagazine.interactor.Notificator
import com.quaronix.listsformagazine.ui.screen.list_of_list.BasePresenter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class AccountPresenter @Inject constructor(
    private val googleRepository: GoogleRepository,
    private val tableRepository: TableRepository,
    private val connectionChecker: ConnectionChecker,
    private val notificator: Notificator,
    private val preferences: SettingsRepository,
    private val driveLoadingState: DriveLoadingState,
    private val accountManager: AccountManager,
    private val downloadAutoSaveUseCase: DownloadAutoSaveUseCase
) : BasePresenter<AccountView>() {

    fun onDownloadDataClicked() {
        Analytics.trackDownloadData()
        accountManager.downloadData()
    }

    fun onSaveDataClicked() {
        Analytics.trackSaveData()
        accountManager.saveData()
    }

    fun onSignInClicked() {
        Analytics.trackAccountLogin()
        // The analytics event is recorded before this check, so sign-in attempts made while
        // offline are counted too.
        if (connectionChecker.isConnected()) {
            viewState.openGoogleSignIn()
        } else {
            notificator.showNoConnectionMessage()
        }
    }

    fun onSignOutClicked() {
        Analytics.trackAccountLogout()
        accountManager.signOut()
    }

    fun onSignInSuccess() {
        // Failures from the query or the download are passed to launchWithErrorHandler rather than
        // escaping the coroutine.
        launchWithErrorHandler {
            // The auto-save download below runs only when this query for parent id -1L returns an
            // empty list.
            val rootLists = tableRepository.getByParentId(-1L)

            if (rootLists.isEmpty()) {
                // Локальных списков нет - загружаем автосохранение
                downloadAutoSaveUseCase()
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        launch {
            // Because collectLatest is used, a new emission cancels any view update still running
            // for the previous value.
            googleRepository.accountFlow().collectLatest {
                viewState.setAccount(it)
            }
        }

        launch {
            preferences.getLastSyncFlow().collectLatest {
                viewState.setLastSyncDate(it)
            }
        }

        launch {
            driveLoadingState.loadingFlow().collectLatest { loading ->
                viewState.setSyncLoadingState(loading)
                // The buttons are disabled while the loading flow emits true and re-enabled when
                // it emits false.
                viewState.setButtonsEnabled(!loading)
            }
        }
    }
}
