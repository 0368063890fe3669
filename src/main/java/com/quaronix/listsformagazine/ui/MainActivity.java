/*
 * Hosts Cicerone navigation in a single activity. After injection, onCreate registers the activity
 * with ActivityProvider and picks the first screens from the deep-link payload and whether state
 * is being restored. onNewIntent reopens a deep link as the new root. The navigator is attached on
 * each onResumeFragments and detached on each onPause, and onDestroy unregisters the activity.
 */
package com.quaronix.listsformagazine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.interactor.ActivityProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Screen;

import app.list.ListTarget;

import navigation.Router;
import navigation.RouterImpl;

import screens.MainScreen;

public final class MainActivity extends InjectableActivity {

    public static final Companion Companion = new Companion(null);

    @Inject
    public Router router;

    @Inject
    public dagger.Lazy<NavigatorHolder> navigatorHolder;

    @Inject
    public ActivityProvider activityProvider;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built on first access in onResumeFragments and then reused, so every resume attaches the
     * same navigator instance.
     */
    private final Lazy<RouterImpl> navigatorLazy = LazyKt.lazy(new Function0<RouterImpl>() {
        @Override
        public RouterImpl invoke() {
            return new RouterImpl(MainActivity.this);
        }
    });

    private Navigator getNavigator() {
        return this.navigatorLazy.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not run; the return null after
     * it is never reached.
     */
    public final ActivityProvider getActivityProvider() {
        ActivityProvider activityProvider = this.activityProvider;
        if (activityProvider != null) {
            return activityProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityProvider");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ListTarget listTarget;
        super.onCreate(bundle);
        // Registers the activity before any screen opens, so ToastMessenger can show messages from
        // the first screen on.
        getActivityProvider().setActivity(this);
        setContentView(R.layout.main_activity);
        Intent intent = getIntent();
        if (intent == null) {
            listTarget = null;
        } else {
            // The payload is the deep-link target; when it is absent, listTarget stays null.
            listTarget = intent.getParcelableExtra("INNER_DEEP_LINK_PAYLOAD");
        }
        // Fresh start with a deep link: the chain puts MainScreen under the pager, so going back
        // from the pager lands on MainScreen.
        if (listTarget != null && bundle == null) {
            getRouter().newRootChain(new MainScreen(), listTarget.toPager());
        } else {
            Screen screen;
            // Restored with a deep link: only the pager is passed to newRootScreen, without MainScreen.
            if (listTarget != null && bundle != null) {
                screen = listTarget.toPager();
            } else if (bundle != null) {
                return;
            } else {
                // Fresh start with no deep link opens only MainScreen.
                screen = new MainScreen();
            }
            getRouter().newRootScreen(screen);
        }
    }

    @Override
    protected void onDestroy() {
        setSupportActionBar(null);
        // Cleared before super.onDestroy, so later toasts are dropped instead of being shown on
        // this activity.
        getActivityProvider().setActivity(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        ListTarget listTarget;
        super.onNewIntent(intent);
        // A deep link arriving while the activity is running replaces the whole stack with the
        // pager alone, with no MainScreen under it.
        if (intent != null && (listTarget = intent.getParcelableExtra("INNER_DEEP_LINK_PAYLOAD")) != null) {
            this.getRouter().newRootScreen(listTarget.toPager());
        }
    }

    @Override
    protected void onPause() {
        // Paired with onResumeFragments: setNavigator on each resume, removeNavigator on each pause.
        this.getNavigatorHolder().get().removeNavigator();
        super.onPause();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // dagger.Lazy resolves the holder on the first get and returns that same instance
        // afterwards, so set and remove act on one holder.
        this.getNavigatorHolder().get().setNavigator(getNavigator());
    }

    /**
     * Throws if injection has not run.
     */
    public final dagger.Lazy<NavigatorHolder> getNavigatorHolder() {
        dagger.Lazy<NavigatorHolder> navigatorHolder = this.navigatorHolder;
        if (navigatorHolder != null) {
            return navigatorHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigatorHolder");
        return null;
    }

    /**
     * Throws if injection has not run.
     */
    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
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
