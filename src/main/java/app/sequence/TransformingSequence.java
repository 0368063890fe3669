package app.sequence;

import i8.l_2;

import j8.k_2;

import k8.a_2;

import java.util.Iterator;

/**
 * A sequence which returns the results of applying the given [transformer] function to the values
 * in the underlying [sequence]
 */
public final class TransformingSequence<T, R> implements Sequence<R> {

    private final Sequence<T> source;
    private final l_2<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, l_2<? super T, ? extends R> transformer) {
        k_2.e(sequence, "sequence");
        k_2.e(transformer, "transformer");
        this.source = (Sequence<T>) sequence;
        this.transformer = (l_2<T, R>) transformer;
    }


    @Override
    public Iterator<R> iterator() {

        final class TransformingIterator implements Iterator<R>, a_2 {
            /**
             * Each iterator() call opens a fresh source iterator, so a second pass runs
             * transformer again.
             */
            private final Iterator<T> sourceIterator =  getSource(TransformingSequence.this).iterator();

            public boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            /**
             * The transform is applied lazily, once per next() call, and no result is cached.
             * Whatever the source's next() throws propagates unchanged.
             */
            public R next() {
                return (R) getTransformer(TransformingSequence.this).n(sourceIterator.next());
            }

            /**
             * Removal is always rejected, which keeps this a read-only view of the source.
             */
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return (Iterator<R>) new TransformingIterator();
    }

    /**
     * These static accessors let the local iterator class read the private fields.
     */
    public static final Sequence getSource(TransformingSequence sequence) {
        return sequence.source;
    }

    public static final l_2 getTransformer(TransformingSequence sequence) {
        return sequence.transformer;
    }
}
