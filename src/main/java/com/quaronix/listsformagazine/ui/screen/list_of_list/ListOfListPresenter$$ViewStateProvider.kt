package com.quaronix.listsformagazine.ui.screen.list_of_list

import app.listoflist.ListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name followed by "$$ViewStateProvider"
class `ListOfListPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new ListViewState, so presenters never share queued view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ListViewState()
}
