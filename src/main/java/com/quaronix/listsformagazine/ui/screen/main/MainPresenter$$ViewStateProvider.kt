package com.quaronix.listsformagazine.ui.screen.main

import app.lists.view.ListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by the name "<Presenter>$$ViewStateProvider".
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new ListViewState, which becomes MainPresenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ListViewState()
}
