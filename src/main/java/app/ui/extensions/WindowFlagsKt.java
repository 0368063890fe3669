package app.ui.extensions;

import android.os.Build;

/**
 * Adds the 0x4000000 flag on API 23 and above.
 */
public final class WindowFlagsKt {
    
    public static final int withTranslucentStatusFlag(int flag) {
        // 67108864 is 0x4000000; below API 23 the input is returned unchanged.
        return Build.VERSION.SDK_INT >= 23 ? flag | 67108864 : flag;
    }
}
