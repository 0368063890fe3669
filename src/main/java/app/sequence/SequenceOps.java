package app.sequence;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

class SequenceOps extends SequenceBase {
    /**
     * Returns a sequence containing the results of applying the given [transform] function
     * to each element of the original [Sequence].
     * The returned sequence is lazy and will call [transform] function on each element during the iteration.
     */
    public static <T, R> Sequence<R> map(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        return new TransformingSequence<>(source, transform);
    }

    /**
     * Appends all elements to the given [destination] collection.
     */

    public static final <T, C extends Collection<? super T>> C toCollection(Sequence<? extends T> source, C destination) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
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
        Intrinsics.checkNotNullParameter(source, "<this>");
        return CollectionsKt.optimizeReadOnlyList(toMutableList(source));
    }

    public static final <T> List<T> toMutableList(Sequence<? extends T> source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // The ArrayList that toCollection filled is the list returned.
        return (List<T>)toCollection(source, new ArrayList());
    }

    /**
     * Creates an [Iterable] instance that wraps the original sequence returning its elements when being iterated.
     */
    public static <T> Iterable<T> asIterable(final Sequence<? extends T> source) {
        Intrinsics.checkNotNullParameter(source, "<this>");

        // Each iterator() call asks the source again, so an Iterable over a single-use sequence
        // can be iterated only once.
        final class SequenceIterable implements Iterable<T>, KMappedMarker {
            public Iterator<T> iterator() {
                return (Iterator<T>) source.iterator();
            }
        }

        return new SequenceIterable();
    }
}
