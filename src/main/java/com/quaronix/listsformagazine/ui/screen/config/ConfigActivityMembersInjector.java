/*
 * Writes the presenter factory straight into the activity's configPresenterFactory field during
 * member injection.
 */
package com.quaronix.listsformagazine.ui.screen.config;

public final class ConfigActivityMembersInjector {
    public static void setPresenterFactory(ConfigActivity instance, ConfigPresenterFactory presenterFactory) {
        instance.configPresenterFactory = presenterFactory;
    }
}
