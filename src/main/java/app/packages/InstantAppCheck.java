/*
 * Reports whether the app runs as an instant app and caches the answer for one application
 * context. The method is synchronized, so the two static cache fields are always read and written
 * together.
 */
package app.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppCheck {

    private static Boolean cachedResult = null;

    private static Context cachedContext = null;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();

        // A different application context skips the cache and recomputes the answer.
        if (cachedContext != null && cachedResult != null && cachedContext == applicationContext) {
            return cachedResult;
        }

        cachedResult = null;

        // From Android O the package manager answers directly; earlier releases probe the class
        // loader for a runtime class instead.
        if (PlatformVersion.isAtLeastO()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // The instant apps runtime class is only present when running as an instant app
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }
        // Stored last, so the cache check only passes once the result has been set.
        cachedContext = applicationContext;
        return cachedResult;
    }
}
