package b8;

import a8.g_2;

import c8.h_2;
import c8.j_2;

import i8.p_2;

import j8.k_2;
import j8.z_2;

import x7.l_2;
import x7.r_2;

class c_2 {
    /**
     * Builds an unstarted continuation that runs block with receiver when it is first resumed,
     * with completion as the final target. A block that is a c8.a_2 builds its own; any other
     * block gets an anonymous state machine.
     */
    public static <R, T> a8.d_2<r_2> a(final p_2<? super R, ? super a8.d_2<? super T>, ? extends Object> block, final R receiver, a8.d_2<? super T> completion) {
        k_2.e(block, "<this>");
        k_2.e(completion, "completion");
        a8.d_2 probeCompletion = h_2.a(completion);
        if (block instanceof c8.a_2) {
            return ((c8.a_2) block).a(receiver, probeCompletion);
        }
        g_2 context = probeCompletion.c();
        // Uses j_2 when the completion's context is a8.h_2.a. Otherwise it uses c8.d_2, which also
        // keeps that context.
        return (a8.d_2) (context == a8.h_2.a ? new j_2(probeCompletion) {
            // 0 = not started, 1 = block started, 2 = completed
            private int label;

            @Override
            protected Object q(Object result) {
                switch (this.label) {
                    case 0:
                        this.label = 1;
                        l_2.b(result);
                        // Passes this object as the block's continuation, so a block that suspends
                        // later resumes back into q with label 1.
                        return ((p_2) z_2.b(block, 2)).i(receiver, this);
                    case 1:
                        this.label = 2;
                        l_2.b(result);
                        // The second resume carries the block's final result, which is passed on
                        // unchanged.
                        return result;
                    default:
                        // A third resume is rejected, because the label only moves forward.
                        throw new IllegalStateException("This coroutine had already completed".toString());
                }
            }
        } : new c8.d_2(probeCompletion, context) {
            // 0 = not started, 1 = block started, 2 = completed
            private int label;

            @Override
            protected Object q(Object result) {
                switch (this.label) {
                    case 0:
                        this.label = 1;
                        l_2.b(result);
                        return ((p_2) z_2.b(block, 2)).i(receiver, this);
                    case 1:
                        this.label = 2;
                        l_2.b(result);
                        return result;
                    default:
                        throw new IllegalStateException("This coroutine had already completed".toString());
                }
            }
        });
    }

    public static <T> a8.d_2<T> b(a8.d_2<? super T> continuation) {
        k_2.e(continuation, "<this>");
        // Only c8.d_2 continuations are replaced by the result of s(). Any other continuation is
        // returned unchanged.
        c8.d_2 impl = continuation instanceof c8.d_2 ? (c8.d_2) continuation : null;
        a8.d_2 intercepted = impl != null ? impl.s() : continuation;
        return intercepted;
    }
}
