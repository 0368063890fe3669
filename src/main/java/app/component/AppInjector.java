/*
 * Assigns App's serializeManager and preferences fields directly, so those fields must be visible
 * from this package. Each method sets exactly one field.
 */
package app.component;

import com.quaronix.listsformagazine.App;
import com.quaronix.listsformagazine.interactor.SerializeManager;

import app.settings.SettingsRepository;

/** Writes App's injected fields. */
public final class AppInjector {
  private AppInjector() {
  }

  /**
   * Overwrites the field on each call, whatever it held before.
   */
  public static void injectSerializeManager(App instance, SerializeManager serializeManager) {
    instance.serializeManager = serializeManager;
  }

  public static void injectSettingsRepository(App instance, SettingsRepository preferences) {
    instance.preferences = preferences;
  }
}
