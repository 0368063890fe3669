/*
 * Tells Moxy to create a new AccountViewState each time getViewState is called, to back the
 * AccountPresenter's viewState.
 */
package com.quaronix.listsformagazine.ui.screen.account

import account.AccountViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AccountPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AccountViewState()
    }
}
