/*
 * Writes arbitrary values into a Bundle by their runtime type, and supplies the two
 * fragment-argument delegates. Both delegates store through putArgument. The type checks run in a
 * fixed order, and the first match decides which Bundle method is used.
 */
package app.copy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public final class FragmentArgumentsKt {
    /**
     * Order matters here. String precedes CharSequence, so strings use putString. Bundle precedes
     * Parcelable, because a Bundle is itself Parcelable. Parcelable precedes Serializable, so a
     * class implementing both is parcelled.
     */
    private static final <T> void putTypedArgument(Bundle bundle, String key, T value) {
        if (value instanceof Boolean) {
            bundle.putBoolean(key, ((Boolean) value).booleanValue());
            return;
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
            return;
        }
        if (value instanceof Integer) {
            bundle.putInt(key, ((Number) value).intValue());
            return;
        }
        if (value instanceof Short) {
            bundle.putShort(key, ((Number) value).shortValue());
            return;
        }
        if (value instanceof Long) {
            bundle.putLong(key, ((Number) value).longValue());
            return;
        }
        if (value instanceof Byte) {
            bundle.putByte(key, ((Number) value).byteValue());
            return;
        }
        if (value instanceof byte[]) {
            bundle.putByteArray(key, (byte[]) value);
            return;
        }
        if (value instanceof Character) {
            bundle.putChar(key, ((Character) value).charValue());
            return;
        }
        if (value instanceof char[]) {
            bundle.putCharArray(key, (char[]) value);
            return;
        }
        if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
            return;
        }
        // Double has no branch of its own; since it is Serializable, a value such as 1.5 reaches
        // putSerializable.
        if (value instanceof Float) {
            bundle.putFloat(key, ((Number) value).floatValue());
            return;
        }
        if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
            return;
        }
        if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            // Null or any other non-Serializable type throws an exception naming the key. For
            // null, the nullable delegate removes the key instead of calling this.
            if (!(value instanceof Serializable)) {
                throw new IllegalStateException("Type of property " + key + " is not supported");
            }
            bundle.putSerializable(key, (Serializable) value);
        }
    }

    /**
     * Untyped entry point used by both delegates.
     */
    public static final void putArgument(Bundle bundle, String key, Object value) {
        putTypedArgument(bundle, key, value);
    }

    /**
     * Each call returns a new delegate. The delegate holds no state; the values live in the
     * fragment's Bundle.
     */
    public static final <T> kotlin.properties.ReadWriteProperty<Fragment, T> fragmentArgument() {
        return new FragmentArgument();
    }

    /**
     * Same for the nullable variant, whose reads give null instead of throwing.
     */
    public static final <T> kotlin.properties.ReadWriteProperty<Fragment, T> nullableFragmentArgument() {
        return new NullableFragmentArgument();
    }
}
