/*
 * Reports named user actions to AppMetrica, each tagged with the screen it came from and an
 * optional value. initialize stores a process-wide enabled flag and, when it is true, activates
 * the SDK. track turns the Screen constant into a capitalized name, wraps the data in a
 * CustomEvent, and sends it only while the flag is set. Most static methods below forward to the
 * helpers in AnalyticsEventsKt with the single INSTANCE, and those helpers call back into track or
 * trackDefault.
 */
package analytics;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Analytics {
    /**
     * Sole instance, since the constructor is private; every static wrapper below passes this one
     * to AnalyticsEventsKt.
     */
    public static final Analytics INSTANCE = new Analytics();
    /**
     * Static, so all callers share it. It starts false, so events tracked before initialize, or
     * after initialize(false), are dropped rather than sent to an SDK that was never activated.
     */
    private static boolean enabled;

    private Analytics() {
    }

    public final void initialize(boolean enable, Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Set before activation, so a later call with false stops reporting. Nothing here
        // deactivates an SDK that an earlier call activated.
        enabled = enable;
        if (enable) {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                    .withLocationTracking(true).withLogs().build();
            Intrinsics.checkNotNullExpressionValue(config, "newConfigBuilder(BuildCo\u2026\n                .build()");
            YandexMetrica.activate(application.getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(application);
        }
    }

    /*
     * Отправляет событие, если аналитика включена.
     * @param action действие, запустившее событие.
     * @param screen экран, где произошло событие.
     * @param value значение.
     * */
    public final void track(String action, Screen screen, String value) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(screen, "screen");
        // The constant name is lowercased, then its first character is uppercased, so MAIN becomes
        // Main and JUST_LIST becomes Just_list; toLowerCase uses the default locale.
        String lowerCaseName = screen.name().toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCaseName, "this as java.lang.String).toLowerCase()");
        String screenName = StringsKt.capitalize(lowerCaseName);
        // The event built here always has a non-null screen name, while value may be null;
        // reportIfEnabled discards it while analytics is off.
        reportIfEnabled(new CustomEvent(screenName, action, value));
    }

    // Вызов track, где value берётся по умолчанию (null), если в маске установлен бит 4.
    public static void trackDefault(Analytics analytics, String action, Screen screen, String value, int mask, Object marker) {
        // marker is never read, and only the bit with value 4 is tested. For example, mask 4 with
        // value "x" reports no value, mask 0 reports "x", and mask 5 also drops it.
        String actualValue = (mask & 4) != 0 ? null : value;
        analytics.track(action, screen, actualValue);
    }

    private final void reportIfEnabled(CustomEvent event) {
        // The shared flag is read at send time, so a later initialize call changes what happens to
        // every event tracked after it.
        if (enabled) {
            sendEvent(event);
        }
    }

    private final void sendEvent(CustomEvent event) {
        // Each event gets a fresh map, and a null screen or value is left out as a key instead of
        // being sent as null.
        HashMap<String, Object> hashMap = new HashMap<>();
        String screen = event.getScreen();
        if (screen != null) {
            hashMap.put("screen", screen);
        }
        String value = event.getValue();
        if (value != null) {
            hashMap.put("value", value);
        }
        // The action becomes the event name and the map its parameters, so events that share an
        // action are told apart only by screen and value.
        YandexMetrica.reportEvent(event.getAction(), hashMap);
    }

    /*
     * Static forms of the events, so that Kotlin can call them on the class name as
     * Analytics.trackX(...) (a Java class is not a Kotlin object). They are named as the Kotlin
     * callers name them and report through AnalyticsEventsKt with the single instance.
     */

    /** Same as initialize(enable, application) for the application of context. */
    public static void initialize(boolean enable, android.content.Context context) {
        // The application context is cast to Application, so this fails unless the context's
        // application context is an Application instance.
        INSTANCE.initialize(enable, (Application) context.getApplicationContext());
    }

    /**
     * Every wrapper fixes the receiver to INSTANCE, and some names differ from the helper they
     * call: trackFontChange goes to trackChangeFont, and trackForever goes to trackDeleteForever.
     */
    public static void trackAddFolder(Screen screen) { AnalyticsEventsKt.trackAddFolder(INSTANCE, screen); }

    public static void trackAddList(Screen screen) { AnalyticsEventsKt.trackAddList(INSTANCE, screen); }

    public static void trackAddNotification() { AnalyticsEventsKt.trackAddNotification(INSTANCE); }

    public static void trackBasketOpen() { AnalyticsEventsKt.trackBasketOpen(INSTANCE); }

    public static void trackFontChange(app.list.FontItem selectedFont) { AnalyticsEventsKt.trackChangeFont(INSTANCE, selectedFont); }

    public static void trackFontSizeChange(app.list.FontSize selectedFont) { AnalyticsEventsKt.trackChangeFontSize(INSTANCE, selectedFont); }

    public static void trackThemeChange(String themeName) { AnalyticsEventsKt.trackChangeTheme(INSTANCE, themeName); }

    public static void trackWidgetChange() { AnalyticsEventsKt.trackChangeWidget(INSTANCE); }

    public static void trackWidgetFontSizeChange(app.list.FontSize selectedFont) { AnalyticsEventsKt.trackChangeWidgetFontSize(INSTANCE, selectedFont); }

    public static void trackClearBasket() { AnalyticsEventsKt.trackClearBasket(INSTANCE); }

    public static void trackConfirmDelete(Screen screen) { AnalyticsEventsKt.trackConfirmDelete(INSTANCE, screen); }

    public static void trackCopy(Screen screen) { AnalyticsEventsKt.trackCopy(INSTANCE, screen); }

    public static void trackCreateNewWidget() { AnalyticsEventsKt.trackCreateNewWidget(INSTANCE); }

    public static void trackDelete(Screen screen) { AnalyticsEventsKt.trackDelete(INSTANCE, screen); }

    public static void trackForever() { AnalyticsEventsKt.trackDeleteForever(INSTANCE); }

    public static void trackDownloadData() { AnalyticsEventsKt.trackDownloadData(INSTANCE); }

    public static void trackEdit(Screen screen) { AnalyticsEventsKt.trackEdit(INSTANCE, screen); }

    public static void trackExport() { AnalyticsEventsKt.trackExport(INSTANCE); }

    public static void trackFeedback(String subject, String text) { AnalyticsEventsKt.trackFeedback(INSTANCE, subject, text); }

    public static void trackFeedbackClick() { AnalyticsEventsKt.trackFeedbackClick(INSTANCE); }

    public static void trackImport() { AnalyticsEventsKt.trackImport(INSTANCE); }

    /**
     * trackAccountLogin and trackMainLogin both send the action Login and differ only in the
     * screen attribute, Account or Main.
     */
    public static void trackAccountLogin() { AnalyticsEventsKt.trackLoginFromAccount(INSTANCE); }

    public static void trackMainLogin() { AnalyticsEventsKt.trackLoginFromMain(INSTANCE); }

    public static void trackAccountLogout() { AnalyticsEventsKt.trackLogout(INSTANCE); }

    public static void trackPaste(Screen screen) { AnalyticsEventsKt.trackPaste(INSTANCE, screen); }

    public static void trackRequestPin() { AnalyticsEventsKt.trackRequestPin(INSTANCE); }

    public static void trackRestore() { AnalyticsEventsKt.trackRestore(INSTANCE); }

    public static void trackSaveData() { AnalyticsEventsKt.trackSaveData(INSTANCE); }

    public static void trackSettings(Screen screen) { AnalyticsEventsKt.trackSettings(INSTANCE, screen); }

    public static void trackMainSettings() { AnalyticsEventsKt.trackSettingsFromMain(INSTANCE); }

    public static void trackShare(Screen screen) { AnalyticsEventsKt.trackShare(INSTANCE, screen); }

    public static void trackThanksClick() { AnalyticsEventsKt.trackThanksClick(INSTANCE); }

    public static void trackUndo(Screen screen) { AnalyticsEventsKt.trackUndo(INSTANCE, screen); }

    /** A search was started on the given screen; the event has no value. */
    public static void trackSearch(Screen screen) { trackDefault(INSTANCE, "Search", screen, null, 4, null); }
}
