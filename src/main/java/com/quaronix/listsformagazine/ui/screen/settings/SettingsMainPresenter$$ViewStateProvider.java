/*
 * Supplies Moxy with the view state for SettingsMainPresenter: a FontSettingsViewState, which
 * records view commands and replays them to attached views.
 */
package com.quaronix.listsformagazine.ui.screen.settings;

import app.settings2.FontSettingsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SettingsMainPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new FontSettingsViewState();
    }
}
