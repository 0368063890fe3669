package app.ui.extensions;

import android.graphics.drawable.ColorDrawable;

/**
 * Drawable helpers.
 */
public final class DrawableExtKt {

    /**
     * A drawable filled with the given packed ARGB colour.
     */
    public static final ColorDrawable colorDrawable(int color) {
        return new ColorDrawable(color);
    }
}
