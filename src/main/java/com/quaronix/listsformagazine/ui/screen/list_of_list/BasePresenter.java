/*
 * Base for Moxy presenters that are also coroutine scopes. The coroutine context comes from a
 * CoroutineScopeProvider owned by the presenter. onDestroy cancels that scope after Moxy's own
 * cleanup, so coroutines launched here end with the presenter.
 */
package com.quaronix.listsformagazine.ui.screen.list_of_list;

import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import moxy.MvpPresenter;
import moxy.MvpView;

public abstract class BasePresenter<T extends MvpView> extends MvpPresenter<T> implements CoroutineScope {
    private final CoroutineScopeProvider scope = new CoroutineScopeProvider();

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    @Override // moxy.MvpPresenter
    public void onDestroy() {
        super.onDestroy();
        // Cancels every coroutine started by this presenter
        CoroutineScopeKt.cancel(this, null);
    }
}
