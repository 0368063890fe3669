package app.evvaria.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Closed set of three stateless results. Each is a singleton, so compare with == or instanceof.
 * Subclasses reach the private constructor through the marker constructor.
 */
public abstract class Outcome {
    private Outcome() {
    }

    public static final class ResultOne extends Outcome {
        public static final ResultOne INSTANCE = new ResultOne();

        private ResultOne() {
            super(null);
        }
    }

    public static final class ResultTwo extends Outcome {
        public static final ResultTwo INSTANCE = new ResultTwo();

        private ResultTwo() {
            super(null);
        }
    }

    public static final class ResultThree extends Outcome {
        public static final ResultThree INSTANCE = new ResultThree();

        private ResultThree() {
            super(null);
        }
    }

    public Outcome(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
