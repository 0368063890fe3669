/*
 * Public entry points delegating to SequenceBuilders and SequenceOps. A sequence made by
 * asSequence can be iterated once; map stays lazy; toList and asIterable consume or expose the
 * sequence.
 */
package app.sequence;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

public final class Sequences extends SequenceOps {

    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        return SequenceBuilders.fromIterator(iterator);
    }

    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return SequenceOps.asIterable(sequence);
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return SequenceOps.map(sequence, transform);
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequenceOps.toList(sequence);
    }
}
