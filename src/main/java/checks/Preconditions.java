/*
 * Static guards that throw when a condition or reference fails, formatting messages with
 * String.format only on failure.
 */
package checks;

import java.util.Objects;

public final class Preconditions {
    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            // If the template has more format specifiers than arguments, String.format throws its
            // own exception in place of this one.
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static <T> T checkNotNull(T reference) {
        // Returns the same reference so the check can wrap an assignment; a null reference throws
        // NullPointerException.
        Objects.requireNonNull(reference);
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        Objects.requireNonNull(reference, errorMessage);
        return reference;
    }
}
