package com.quaronix.listsformagazine.widget;

public final class HomeWidgetItemFactoryServiceFieldSetter {
    /**
     * Sets the field read by getHomeWidgetItemFactoryFactory. A null value makes that getter
     * throw.
     */
    public static void setFactory(HomeWidgetItemFactoryService hiltReceiver, HomeWidgetItemFactoryFactory hiltThird) {
        hiltReceiver.homeWidgetItemFactoryFactory = hiltThird;
    }
}
