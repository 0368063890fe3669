/*
 * Presenter for the main settings screen that hands the injected FontSettings to the view. On
 * first attach it has the view show the font names. Each of the three dialog methods asks the view
 * to open one font dialog (widget font size, font family or font size), passing the same settings
 * object.
 */
package com.quaronix.listsformagazine.ui.screen.settings;

import app.settings2.SettingsView;

import com.quaronix.listsformagazine.ui.FontSettings;
import com.quaronix.listsformagazine.ui.screen.list_of_list.BasePresenter;

import javax.inject.Inject;

public final class SettingsMainPresenter extends BasePresenter<SettingsView> {
    private final FontSettings fontSettings;

    @Inject
    public SettingsMainPresenter(FontSettings fontSettings) {
        this.fontSettings = fontSettings;
    }

    public final void showWidgetFontSizeDialog() {
        getViewState().showWidgetFontSizeDialog(this.fontSettings);
    }

    public final void showFontFamilyDialog() {
        getViewState().showFontDialog(this.fontSettings);
    }

    public final void showFontSizeDialog() {
        getViewState().showFontSizeDialog(this.fontSettings);
    }

    @Override // moxy.MvpPresenter
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setFontNames(this.fontSettings);
    }
}
