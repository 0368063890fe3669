/*
 * Injection entry point that fills HomeScreenWidgetProvider's fields; HomeScreenWidgetBase.inject
 * calls it once per receiver.
 */
package com.quaronix.listsformagazine.widget;

public interface HomeScreenWidgetComponent {
    void inject(HomeScreenWidgetProvider widgetProvider);
}
