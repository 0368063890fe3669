/*
 * Builds the view state for EditListPresenter, returning a new EditListViewState on every request.
 */
package com.quaronix.listsformagazine.ui.screen.edit

import app.editor.EditListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return EditListViewState()
    }
}
