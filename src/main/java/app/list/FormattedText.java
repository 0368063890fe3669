/*
 * Wraps an already formatted timestamp string in a subclass that records which recency bucket
 * produced it, and getText returns the string unchanged. The three nested classes match the
 * same-day, previous-day and older branches that the date formatter chooses.
 */
package app.list;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FormattedText {

    private FormattedText() { }

    public abstract String getText();

    public static final class SameDayText extends FormattedText {
        private final String text;

        public SameDayText(String formatted) {
            super();
            // A null string is rejected with an exception here, and each sibling makes the same
            // check.
            Intrinsics.checkNotNullParameter(formatted, "formatted");
            this.text = formatted;
        }

        @Override
        public String getText() { return text; }
    }

    public static final class YesterdayText extends FormattedText {
        private final String text;

        public YesterdayText(String formatted) {
            super();
            Intrinsics.checkNotNullParameter(formatted, "formatted");
            this.text = formatted;
        }

        @Override
        public String getText() { return text; }
    }

    public static final class OlderText extends FormattedText {
        private final String text;

        public OlderText(String formatted) {
            super();
            Intrinsics.checkNotNullParameter(formatted, "formatted");
            this.text = formatted;
        }

        @Override
        public String getText() { return text; }
    }

    // $FF: synthetic method
    public FormattedText(DefaultConstructorMarker marker) {
        // Forwards to the private constructor; the marker parameter is never read.
        this();
    }
}
