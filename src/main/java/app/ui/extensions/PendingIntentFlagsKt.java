package app.ui.extensions;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Adds PendingIntent.FLAG_IMMUTABLE on API 23 and above.
 */
public final class PendingIntentFlagsKt {
    
    public static final int withImmutableFlag(int flag) {
        // Below API 23 the input is returned unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flag | PendingIntent.FLAG_IMMUTABLE : flag;
    }
}
