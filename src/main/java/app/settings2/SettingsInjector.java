/*
 * Static helpers that each store one dependency directly into a package-visible field of a
 * SettingsMainFragment. They overwrite whatever was there, keep no state and do no checks.
 */
package app.settings2;

import navigation.Router;
import app.settings.SettingsRepository;
import com.quaronix.listsformagazine.interactor.SerializeManager;
import com.quaronix.listsformagazine.ui.screen.settings.SettingsMainPresenter;

public final class SettingsInjector {
    public static void injectPreferences(SettingsMainFragment f, SettingsRepository src) {
        f.preferences = src;
    }

    public static void injectRouter(SettingsMainFragment f, Router src) {
        f.router = src;
    }

    public static void injectSerializeManager(SettingsMainFragment f, SerializeManager src) {
        f.serializeManager = src;
    }

    public static void injectPresenter(SettingsMainFragment f, SettingsMainPresenter src) {
        f.settingsMainPresenter = src;
    }
}
