package com.quaronix.listsformagazine.interactor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Gives callers a coroutine scope whose coroutines run on the Android main dispatcher by default
 * and live under a supervisor job, so one failing child does not cancel its siblings.
 */
public final class CoroutineScopeProvider implements CoroutineScope {

    private final CoroutineScope scope;
    private final CoroutineContext context;

    public CoroutineScopeProvider() {
        CoroutineScope newScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        this.scope = newScope;
        // The context is read once here and returned as is, so every call to getCoroutineContext
        // returns the same job and dispatcher.
        this.context = newScope.getCoroutineContext();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
