package com.quaronix.listsformagazine.ui.screen.basket

import app.basket.ui.BasketViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by the name "<Presenter>$$ViewStateProvider".
class `BasketPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new BasketViewState, which becomes BasketPresenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BasketViewState()
}
