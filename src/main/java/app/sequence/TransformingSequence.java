/*
 * Lazily applies a transform to each element of a source sequence. Each iterator() call gets a new
 * iterator from the source, and each next() pulls one source element and transforms it, so the
 * transform runs only for elements actually read. Removal is not supported. Iterating twice works
 * only if the source allows it.
 */
package app.sequence;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

/**
 * A sequence which returns the results of applying the given [transformer] function to the values
 * in the underlying [sequence]
 */
public final class TransformingSequence<T, R> implements Sequence<R> {

    private final Sequence<T> source;
    private final Function1<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }


    @Override
    public Iterator<R> iterator() {

        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            /**
             * The source iterator is taken when iterator() is called. A SingleUseSequence source
             * therefore throws here on a second iteration.
             */
            private final Iterator<T> sourceIterator =  getSource(TransformingSequence.this).iterator();

            public boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            public R next() {
                // One source element becomes one result per call. Mapping [1, 2, 3] with x * 2
                // yields 2, then 4, then 6, each computed only when next is called.
                return (R) getTransformer(TransformingSequence.this).invoke(sourceIterator.next());
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }

    /**
     * Static accessors that the inner iterator uses to reach the source and the transformer.
     */
    public static final Sequence getSource(TransformingSequence sequence) {
        return sequence.source;
    }

    public static final Function1 getTransformer(TransformingSequence sequence) {
        return sequence.transformer;
    }
}
