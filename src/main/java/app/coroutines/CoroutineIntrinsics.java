package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.ResultKt;
import kotlin.Unit;

class CoroutineIntrinsics {
    /**
     * Builds an unstarted continuation that runs block with receiver when it is first resumed,
     * with completion as the final target. A block that is a BaseContinuationImpl builds its own;
     * any other block gets an anonymous state machine.
     */
    public static <R, T> Continuation<Unit> createCoroutineUnintercepted(final Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, final R receiver, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation probeCompletion = DebugProbesKt.probeCoroutineCreated(completion);
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(receiver, probeCompletion);
        }
        CoroutineContext context = probeCompletion.getContext();
        // Uses RestrictedContinuationImpl when the completion's context is EmptyCoroutineContext.
        // Otherwise it uses ContinuationImpl, which also keeps that context.
        return (Continuation) (context == EmptyCoroutineContext.INSTANCE ? new RestrictedContinuationImpl(probeCompletion) {
            // 0 = not started, 1 = block started, 2 = completed
            private int label;

            @Override
            protected Object invokeSuspend(Object result) {
                switch (this.label) {
                    case 0:
                        this.label = 1;
                        ResultKt.throwOnFailure(result);
                        // Passes this object as the block's continuation, so a block that suspends
                        // later resumes back into invokeSuspend with label 1.
                        return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, this);
                    case 1:
                        this.label = 2;
                        ResultKt.throwOnFailure(result);
                        // The second resume carries the block's final result, which is passed on
                        // unchanged.
                        return result;
                    default:
                        // A third resume is rejected, because the label only moves forward.
                        throw new IllegalStateException("This coroutine had already completed");
                }
            }
        } : new ContinuationImpl(probeCompletion, context) {
            // 0 = not started, 1 = block started, 2 = completed
            private int label;

            @Override
            protected Object invokeSuspend(Object result) {
                switch (this.label) {
                    case 0:
                        this.label = 1;
                        ResultKt.throwOnFailure(result);
                        return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, this);
                    case 1:
                        this.label = 2;
                        ResultKt.throwOnFailure(result);
                        return result;
                    default:
                        throw new IllegalStateException("This coroutine had already completed");
                }
            }
        });
    }

    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Only ContinuationImpl continuations are replaced by the result of intercepted(). Any other
        // continuation is returned unchanged.
        ContinuationImpl impl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        Continuation intercepted = impl != null ? impl.intercepted() : continuation;
        return intercepted;
    }
}
