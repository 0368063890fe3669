/*
 * Writes the injected item factory factory straight into a HomeWidgetItemFactoryService's field.
 */
package com.quaronix.listsformagazine.widget;

public final class HomeWidgetItemFactoryServiceFieldSetter {
    public static void setFactory(HomeWidgetItemFactoryService service, HomeWidgetItemFactoryFactory factory) {
        service.homeWidgetItemFactoryFactory = factory;
    }
}
