/*
 * Supplies a single shared zero-argument Kotlin function whose invoke does nothing and returns
 * Unit, used as ResumableTimer's default finish callback.
 */
package app.lists.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();

        return Unit.INSTANCE;
    }
}
