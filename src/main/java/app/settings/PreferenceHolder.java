/*
 * Lets a class that exposes a SharedPreferences instance build PreferenceDelegate objects bound to
 * it. Both nested factories create the delegate from the holder's preferences, a key name and a
 * default.
 */
package app.settings;

import android.content.SharedPreferences;

/* ==================================================================
 *                           INTERFACE
 * ==================================================================
 */

public interface PreferenceHolder {

    SharedPreferences getPreferences();

    /* ==================================================================
     *                          IMPLEMENTATION
     * ==================================================================
     */

    final class PreferenceDelegateFactory {
        public static <TValue> PreferenceDelegate<TValue> createDelegate(
                PreferenceHolder preferenceHolder,
                String name,
                TValue defaultValue
        ) {
            // getPreferences is read once here, so the holder must already have its preferences
            // assigned, and the delegate keeps that instance afterwards.
            return new PreferenceDelegate<>(preferenceHolder.getPreferences(), name, defaultValue);
        }
    }

    /**
     * The same factory under the name the holders call it by.
     */
    final class DefaultImpls {
        public static <TValue> PreferenceDelegate<TValue> createPreference(
                PreferenceHolder preferenceHolder,
                String name,
                TValue defaultValue
        ) {
            return PreferenceDelegateFactory.createDelegate(preferenceHolder, name, defaultValue);
        }
    }

}
