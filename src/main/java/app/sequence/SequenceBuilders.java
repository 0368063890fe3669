package app.sequence;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

class SequenceBuilders extends SequenceFactoryBase {

    /**
     * Creates a sequence that returns the elements of this iterator.
     *
     * The sequence can be iterated only once.
     */
    public static <T> Sequence<T> fromIterator(final Iterator<? extends T> source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // Every call returns the same iterator, which is why the sequence is passed
                // through constrainOnce.
                return (Iterator<T>) source;
            }
        });
    }

    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // A sequence that is already single-use is returned as is, so wrapping never stacks.
        return !(sequence instanceof SingleUseSequence) ? new SingleUseSequence<>(sequence) : (Sequence<T>) sequence;
    }
}
