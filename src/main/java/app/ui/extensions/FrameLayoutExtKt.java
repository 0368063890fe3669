/*
 * Gives a FrameLayout the theme's selectableItemBackground as its foreground, so touches draw the
 * themed press feedback over the content.
 */
package app.ui.extensions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import drawable.DrawableLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension function to set ripple foreground
 */
public final class FrameLayoutExtKt {
    public static final void setRippleForeground(FrameLayout receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Context context = receiver.getContext();
        Context context2 = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int attr = android.R.attr.selectableItemBackground;
        // resolveThemeColor returns the resolved resource id whatever its type, so here it yields
        // a drawable id, which DrawableLoader then loads.
        int n = ThemeUtilsKt.resolveThemeColor(context2, attr);
        Drawable ripple = DrawableLoader.getDrawable(context, n);
        receiver.setForeground(ripple);
    }
}
