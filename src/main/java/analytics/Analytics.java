package analytics;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();
    /**
     * False until initialize is called with true, so every track call before that is dropped.
     */
    private static boolean enabled;

    private Analytics() {
    }

    public final void initialize(boolean enable, Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        enabled = enable;
        // With enable false the SDK is never activated and reportEvent is never reached.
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
        // Example: BASKET becomes "basket", then capitalize gives "Basket".
        String lowerCaseName = screen.name().toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCaseName, "this as java.lang.String).toLowerCase()");
        String screenName = StringsKt.capitalize(lowerCaseName);
        reportIfEnabled(new CustomEvent(screenName, action, value));
    }

    // Вызов track, где value берётся по умолчанию (null), если в маске установлен бит 4.
    public static void trackDefault(Analytics analytics, String action, Screen screen, String value, int mask, Object marker) {
        // Bit 4 replaces the passed value with null, so the event carries no value attribute; the
        // other bits of the mask are ignored.
        String actualValue = (mask & 4) != 0 ? null : value;
        analytics.track(action, screen, actualValue);
    }

    private final void reportIfEnabled(CustomEvent event) {
        // Dropped events are not kept, so initializing later does not send them.
        if (enabled) {
            sendEvent(event);
        }
    }

    private final void sendEvent(CustomEvent event) {
        // The action becomes the event name; screen and value become attributes only when
        // non-null.
        HashMap<String, Object> hashMap = new HashMap<>();
        String screen = event.getScreen();
        if (screen != null) {
            hashMap.put("screen", screen);
        }
        String value = event.getValue();
        if (value != null) {
            hashMap.put("value", value);
        }
        YandexMetrica.reportEvent(event.getAction(), hashMap);
    }
}
