package app.sequence;

import i8.l_2;

import j8.k_2;

import k8.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import y7.h_2;

class SequenceOps extends SequenceBase {
    /**
     * Returns a sequence containing the results of applying the given [transform] function
     * to each element of the original [Sequence].
     * The returned sequence is lazy and will call [transform] function on each element during the iteration.
     */
    public static <T, R> Sequence<R> map(Sequence<? extends T> source, l_2<? super T, ? extends R> transform) {
        k_2.e(source, "<this>");
        k_2.e(transform, "transform");
        return new TransformingSequence<>(source, transform);
    }

    /**
     * Appends all elements to the given [destination] collection.
     */

    public static final <T, C extends Collection<? super T>> C toCollection(Sequence<? extends T> source, C destination) {
        k_2.e(source, "<this>");
        k_2.e(destination, "destination");
        // This consumes the source, so calling it again on a single-use sequence throws.
        Iterator iterator = source.iterator();

        // Elements are added in iteration order. An empty sequence leaves destination unchanged,
        // and destination is still returned.
        while(iterator.hasNext()) {
            T item = (T) iterator.next();
            destination.add(item);
        }

        return destination;
    }

    /**
     * Returns a read-only list containing all elements of the sequence.
     */
    public static <T> List<T> toList(Sequence<? extends T> source) {
        k_2.e(source, "<this>");
        return h_2.g(toMutableList(source));
    }

    public static final <T> List<T> toMutableList(Sequence<? extends T> source) {
        k_2.e(source, "<this>");
        // The ArrayList that toCollection filled is the list returned.
        return (List<T>)toCollection(source, new ArrayList());
    }

    /**
     * Creates an [Iterable] instance that wraps the original sequence returning its elements when being iterated.
     */
    public static <T> Iterable<T> asIterable(final Sequence<? extends T> source) {
        k_2.e(source, "<this>");

        // Each iterator() call asks the source again, so an Iterable over a single-use sequence
        // can be iterated only once.
        final class SequenceIterable implements Iterable<T>, a_2 {
            public Iterator<T> iterator() {
                return (Iterator<T>) source.iterator();
            }
        }

        return new SequenceIterable();
    }
}
