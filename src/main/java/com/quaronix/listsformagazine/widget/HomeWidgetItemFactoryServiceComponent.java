/*
 * Injection entry point that fills HomeWidgetItemFactoryService's fields;
 * HiltRemoteViewsServiceBase.injectService calls it.
 */
package com.quaronix.listsformagazine.widget;

public interface HomeWidgetItemFactoryServiceComponent {
    void inject(HomeWidgetItemFactoryService service);
}
