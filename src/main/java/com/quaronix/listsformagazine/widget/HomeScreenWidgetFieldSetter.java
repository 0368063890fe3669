/*
 * Static setters that write the settings repository, table repository and widget store into a
 * HomeScreenWidgetProvider's fields, one setter per dependency, by assigning the provider's
 * package-visible fields directly.
 */
package com.quaronix.listsformagazine.widget;

import app.repository.TableRepository;
import app.settings.SettingsRepository;
import app.settings.WidgetStore;

public final class HomeScreenWidgetFieldSetter {
    public static void setPreferences(HomeScreenWidgetProvider provider, SettingsRepository preferences) {
        provider.preferences = preferences;
    }

    public static void setRepository(HomeScreenWidgetProvider provider, TableRepository repository) {
        provider.repository = repository;
    }

    public static void setWidgetDao(HomeScreenWidgetProvider provider, WidgetStore widgetDao) {
        provider.widgetDao = widgetDao;
    }
}
