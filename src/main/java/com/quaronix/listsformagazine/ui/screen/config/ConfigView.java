package com.quaronix.listsformagazine.ui.screen.config;

import app.list.SelectWidgetTable;

import java.util.List;

/**
 * Screen callbacks the config presenter uses to show tables, the save button state and the selection.
 */
public interface ConfigView {
    public void showLists(List<SelectWidgetTable> lists);

    public void setSaveEnabled(boolean enabled);

    public void showSelectedItem(int widgetId);
}
