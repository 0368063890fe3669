/*
 * Writes the given settings repository straight into the activity's preferences field, with no
 * checks.
 */
package com.quaronix.listsformagazine.ui;

import app.settings.SettingsRepository;

public final class BaseActivityMembersInjector {
  public static void injectField(BaseActivity instance, SettingsRepository field) {
    instance.preferences = field;
  }
}
