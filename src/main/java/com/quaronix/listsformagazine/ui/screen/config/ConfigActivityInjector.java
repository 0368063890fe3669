/*
 * Contract the activity component implements, so ConfigActivityBase can inject a ConfigActivity.
 */
package com.quaronix.listsformagazine.ui.screen.config;

public interface ConfigActivityInjector {

    public void injectActivity(ConfigActivity activity);
}
