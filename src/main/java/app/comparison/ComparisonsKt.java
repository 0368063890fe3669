/*
 * Raw-typed static forwarders that pass their arguments unchanged to the generic helpers in
 * Comparisons.
 */
package app.comparison;

import java.util.Comparator;

public final class ComparisonsKt extends Comparisons {
    public static int compareNullable(Comparable t, Comparable t2) {
        return Comparisons.compareNullable(t, t2);
    }

    public static Comparator thenComparator(Comparator compare, Comparator c) {
        return Comparisons.thenComparator(compare, c);
    }
}
