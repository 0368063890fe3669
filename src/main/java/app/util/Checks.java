/*
 * Precondition helpers that throw IllegalArgumentException, NullPointerException or
 * IllegalStateException. The message is String.valueOf(errorMessage), so a null message becomes
 * the text "null". equal compares two values without failing on null.
 */
package app.util;

import javax.annotation.Nullable;

public final class Checks {

    public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }

        return reference;
    }

    public static void checkState(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        // Two nulls are equal. A null and a non-null value are not. Otherwise a's equals decides.
        return (a == null) ? (b == null) : a.equals(b);
    }
}
