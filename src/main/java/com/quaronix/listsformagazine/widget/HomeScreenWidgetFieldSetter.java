package com.quaronix.listsformagazine.widget;

import app.repository.TableRepository;
import app.settings.SettingsRepository;
import app.settings.WidgetStore;

/**
 * Writes injected values straight into the provider's fields without null checks, so those fields
 * must stay visible within this package.
 */
public final class HomeScreenWidgetFieldSetter {
    public static void setFirstDependency(HomeScreenWidgetProvider hiltReceiver, SettingsRepository hiltThird) {
        hiltReceiver.preferences = hiltThird;
    }

    public static void setSecondDependency(HomeScreenWidgetProvider hiltReceiver, TableRepository hiltThird) {
        hiltReceiver.repository = hiltThird;
    }

    public static void setThirdDependency(HomeScreenWidgetProvider hiltReceiver, WidgetStore hiltThird) {
        hiltReceiver.widgetDao = hiltThird;
    }
}
