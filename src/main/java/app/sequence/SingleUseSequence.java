/*
 * Lets a sequence be iterated once. The first iterator() call takes the stored source and clears
 * it in one step; every later call throws IllegalStateException.
 */
package app.sequence;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseSequence<T> implements Sequence<T> {

    private final AtomicReference<Sequence<T>> sourceRef;


    public SingleUseSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sourceRef = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet means that even with concurrent callers only one receives the source; the
        // others see null.
        Sequence<T> sequence = this.sourceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
