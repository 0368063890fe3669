/*
 * Holds the injected widget store and list use case, and builds a ConfigPresenter for a widget id,
 * bound to the view passed in. Every presenter made by one factory shares those two dependencies.
 */
package com.quaronix.listsformagazine.ui.screen.config;

import app.settings.WidgetStore;

import com.quaronix.listsformagazine.interactor.GetListsForWidgetUseCase;

import javax.inject.Inject;

public final class ConfigPresenterFactory {
    private final WidgetStore widgetDao;
    private final GetListsForWidgetUseCase listsForWidget;

    @Inject
    public ConfigPresenterFactory(WidgetStore widgetStore, GetListsForWidgetUseCase getListsForWidgetUseCase) {
        this.widgetDao = widgetStore;
        this.listsForWidget = getListsForWidgetUseCase;
    }

    public final ConfigPresenter createPresenter(ConfigView configView, int widgetId) {
        return new ConfigPresenter(configView, widgetId, this.widgetDao, this.listsForWidget);
    }
}
