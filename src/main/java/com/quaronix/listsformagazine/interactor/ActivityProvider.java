/*
 * Keeps one app-wide reference to the current activity so that classes such as ToastMessenger can
 * reach it; it is null until setActivity is called.
 */
package com.quaronix.listsformagazine.interactor;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityProvider {

    /**
     * Null whenever no activity has registered, so every reader must check for null.
     */
    private AppCompatActivity activity;

    @Inject
    public ActivityProvider() {
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }
}
