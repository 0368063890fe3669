/*
 * Counts new lists in a private shared-preferences file and decides when a review prompt may be
 * shown. Each new list adds one to the stored count. Once the count passes 20, canRequestReview
 * returns true until resetNewListCount sets it back to 0. The value outlives the process because
 * the preference delegate stores it under a fixed key.
 */
package com.quaronix.listsformagazine.interactor;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.settings.PreferenceDelegate;
import app.settings.PreferenceHolder;

import javax.inject.Inject;

public final class ReviewCounter implements PreferenceHolder {

    /**
     * Property reference passed to the delegate's getValue and setValue; index 0 is the only entry
     * and stands for newListCount.
     */
    static final KProperty<Object> propertyDelegates[] = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReviewCounter.class, "newListCount", "getNewListCount()I", 0))};
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final PreferenceDelegate<Integer> newListCount;

    @Inject
    public ReviewCounter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Default 0 means a fresh install or cleared data starts counting from zero.
        this.newListCount = createPreference("REVIEW_MANAGER_NEW_LIST_COUNT", 0);
    }

    private int getNewListCount() {
        return this.newListCount.getValue(this, propertyDelegates[0]).intValue();
    }

    private void setNewListCount(int count) {
        this.newListCount.setValue(this, propertyDelegates[0], Integer.valueOf(count));
    }

    @Override
    public SharedPreferences getPreferences() {
        // Changing the file name starts the count again from 0.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("REVIEW_MANAGER_PREFERENCES", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…W_MANAGER_PREFERENCES, 0)");
        return sharedPreferences;
    }

    public final boolean canRequestReview() {
        // Strictly greater than: a count of 20 gives false and 21 gives true.
        return getNewListCount() > 20;
    }

    public final void incrementNewListCount() {
        // Reads the stored value and writes it back plus one, so each call costs one read and one
        // write of the preference.
        setNewListCount(getNewListCount() + 1);
    }

    public final void resetNewListCount() {
        setNewListCount(0);
    }

    public <TValue> PreferenceDelegate<TValue> createPreference(String key, TValue defaultValue) {
        // Builds the delegate through the interface's default implementation, bound to the
        // preferences that getPreferences returns.
        return PreferenceHolder.DefaultImpls.createPreference(this, key, defaultValue);
    }

    /**
     * Holds no members and only gives a static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
