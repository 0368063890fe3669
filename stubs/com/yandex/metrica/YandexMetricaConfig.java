/*
 * Stand-in for the Yandex AppMetrica SDK's YandexMetricaConfig (com.yandex.android:mobmetricalib),
 * which is not on Maven Central. Only the members the app calls; it just holds the settings so the
 * YandexMetrica stand-in can log them. Nothing is sent anywhere.
 */
package com.yandex.metrica;

public final class YandexMetricaConfig {
    public final String apiKey;
    public final Boolean locationTracking;
    public final Boolean logs;

    private YandexMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.locationTracking = builder.locationTracking;
        this.logs = builder.logs;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    @Override
    public String toString() {
        return "YandexMetricaConfig(locationTracking=" + locationTracking + ", logs=" + logs + ")";
    }

    public static final class Builder {
        private final String apiKey;
        private Boolean locationTracking;
        private Boolean logs;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLocationTracking(boolean enabled) {
            this.locationTracking = enabled;
            return this;
        }

        public Builder withLogs() {
            this.logs = true;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
