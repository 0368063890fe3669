package com.quaronix.listsformagazine.ui.screen.just_list

import app.evvaria.ui.ListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives EvvaRiaPresenter a fresh ListViewState on each call.
 */
open class `EvvaRiaPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ListViewState()
}
