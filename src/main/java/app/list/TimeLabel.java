/*
 * A closed set of three time labels, each carrying one non-null, preformatted string that
 * getFormatted returns. The private no-argument constructor is reached only through the marker
 * constructor, which the three nested subclasses call with null. The subclasses hold the same data
 * and differ only in type.
 */
package app.list;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TimeLabel {

    private TimeLabel() {
    }

    public abstract String getFormatted();

    /**
     * Public, but takes a marker argument that all three subclasses pass as null.
     */
    public TimeLabel(DefaultConstructorMarker defaultConstructorMarker) { this(); }

    public static final class TodayLabel extends TimeLabel {
        private final String formatted;

        public TodayLabel(String formatted) {
            super(null);
            Intrinsics.checkNotNullParameter(formatted, "formatted");
            this.formatted = formatted;
        }

        @Override
        public String getFormatted() {
            return this.formatted;
        }
    }

    public static final class UpcomingLabel extends TimeLabel {
        private final String formatted;

        public UpcomingLabel(String formatted) {
            super(null);
            Intrinsics.checkNotNullParameter(formatted, "formatted");
            this.formatted = formatted;
        }

        @Override
        public String getFormatted() {
            return this.formatted;
        }
    }

    public static final class EarlierLabel extends TimeLabel {
        private final String formatted;

        public EarlierLabel(String formatted) {
            super(null);
            Intrinsics.checkNotNullParameter(formatted, "formatted");
            this.formatted = formatted;
        }

        @Override
        public String getFormatted() {
            return this.formatted;
        }
    }
}
