package app.evvaria.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Row payloads: which part of a row changed. Each is a singleton, so compare with == or instanceof.
 * Subclasses reach the private constructor through the marker constructor.
 */
public abstract class Outcome {
    private Outcome() {
    }

    public static final class SelectedChanged extends Outcome {
        public static final SelectedChanged INSTANCE = new SelectedChanged();

        private SelectedChanged() {
            super(null);
        }
    }

    public static final class CheckedChanged extends Outcome {
        public static final CheckedChanged INSTANCE = new CheckedChanged();

        private CheckedChanged() {
            super(null);
        }
    }

    public static final class NameChanged extends Outcome {
        public static final NameChanged INSTANCE = new NameChanged();

        private NameChanged() {
            super(null);
        }
    }

    public Outcome(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
