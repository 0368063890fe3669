/*
 * Holds two comparison helpers: a null-first compare of Comparable values, and a combinator that
 * chains two comparators into one.
 */
package app.comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

class Comparisons {
    // A null value sorts before any non-null value.
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        // The same reference, including both null, returns 0 before any compareTo call; for
        // example, (null, 5) gives -1 and (5, null) gives 1.
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return ((Comparable<Object>) a).compareTo(b);
    }

    public static <T> Comparator<T> thenComparator(final Comparator<T> first, final Comparator<? super T> comparator) {
        Intrinsics.checkNotNullParameter(first, "<this>");
        Intrinsics.checkNotNullParameter(comparator, "comparator");

        return new Comparator<T>() {
            @Override
            public final int compare(final T a, final T b) {
                final int result = first.compare(a, b);
                // The second comparator is consulted only when the first reports a tie.
                return result == 0 ? comparator.compare(a, b) : result;
            }
        };
    }
}
