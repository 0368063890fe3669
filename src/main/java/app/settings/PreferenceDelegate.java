/*
 * Reads and writes one SharedPreferences entry as a Kotlin property delegate. The typed accessor
 * is chosen from the runtime class of the default on reads and of the assigned value on writes.
 * Boolean, Integer, Long, Float and String map to their get and put pairs, and null is handled as
 * a String. Other types raise the checked RealizationNotFoundException through sneakyThrow. The
 * thisRef and property arguments are never read.
 */
package app.settings;

import android.content.SharedPreferences;

import delegates.PropertyDelegate;

import kotlin.reflect.KProperty;

/* ==================================================================
 *                          IMPLEMENTATION
 * ==================================================================
 */

public final class PreferenceDelegate<TValue> implements PropertyDelegate<Object, TValue> {


    /* ==================================================================
     *                            STRUCTURE
     * ==================================================================
     */

    private final SharedPreferences preferences;
    /**
     * Fixed at construction; every getValue and setValue call uses this key, whatever property is
     * passed.
     */
    private final String key;
    /**
     * Returned when nothing is stored or the read fails, and its class picks the accessor, so a
     * null default always reads through getString.
     */
    private final TValue defaultValue;

    /* ==================================================================
     *                             METHODS
     * ==================================================================
     */

    public PreferenceDelegate(
            SharedPreferences preferences,
            String name,
            TValue defaultValue
    ) {
        super();
        this.preferences = preferences;
        this.key = name;
        this.defaultValue = defaultValue;
    }


    @Override
    public TValue getValue(Object thisRef, KProperty<?> property) {
        try {
            TValue targetValue = defaultValue;
            if (targetValue instanceof Boolean) {
                Object value = preferences.getBoolean(key, (Boolean) targetValue);
                if (value instanceof Object) {
                    return (TValue) value;
                }
            } else if (targetValue instanceof Integer) {
                return (TValue) Integer.valueOf(preferences.getInt(key, (Integer) targetValue));
            } else if (targetValue instanceof Long) {
                return (TValue) Long.valueOf(preferences.getLong(key, (Long) targetValue));
            } else if (targetValue instanceof Float) {
                return (TValue) Float.valueOf(preferences.getFloat(key, (Float) targetValue));
            } else if (targetValue instanceof String) {
                String value = preferences.getString(key, (String) targetValue);
                if (value != null) {
                    return (TValue) value;
                }
            } else if (targetValue == null || targetValue instanceof String) {
                // Reached only with a null default, since a String default takes the branch above;
                // an absent key then gives null and the null default is returned.
                String value = preferences.getString(key, (String) targetValue);
                if (value != null) {
                    return (TValue) value;
                }
            } else {
                // For example, a Double default lands here, so every read of a property backed by
                // it fails instead of returning the default.
                throw new RealizationNotFoundException(targetValue);
            }
            return targetValue;
        } catch (RealizationNotFoundException throwable) {
            throw sneakyThrow(throwable);
        } catch (Throwable throwable) {
            // Any other failure returns the default, such as the ClassCastException
            // SharedPreferences raises when the key holds a value of another type.
            return defaultValue;
        }
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, TValue value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if(value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if(value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if(value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String || value == null) {
            // Passing null to putString removes the key, so a later read returns the default.
            editor.putString(key, (String) value);
        } else {
            throw sneakyThrow(new RealizationNotFoundException(value));
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after this sees the new value.
        editor.apply();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original checked exception propagates unchanged and this never returns normally.
        throw (T) thrown;
    }


    /**
     * This is a checked exception, so getValue and setValue can raise it only through sneakyThrow.
     */
    public static final class RealizationNotFoundException extends Exception {
        public RealizationNotFoundException(Object t) {
            super("not found realization for " + t);
        }
    }

}
