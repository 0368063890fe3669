/*
 * Resolves theme attributes to resource ids and uses them to style a Button as a bold, all-caps,
 * centred action button. Its background, text colour, text size and padding come from the theme, a
 * dimension resource and the font settings.
 */
package app.ui.extensions;

import org.jetbrains.anko.DimensionsKt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.FontSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension functions for View to simplify common operations
 */
public final class ThemeUtilsKt {
    
    public static final int resolveThemeColor(View receiver, int attr) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Context context = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return resolveThemeColor(context, attr);
    }
    
    /**
     * Returns the resolved attribute's resourceId, not a colour value, so callers pass it on to
     * getColorRes, setBackgroundResource or a drawable loader. The boolean result of
     * resolveAttribute is ignored, so an unresolved attribute yields whatever resourceId the fresh
     * TypedValue holds.
     */
    public static final int resolveThemeColor(Context receiver, int attr) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        TypedValue outValue = new TypedValue();
        receiver.getTheme().resolveAttribute(attr, outValue, true);
        return outValue.resourceId;
    }
    
    public static final void styleButton(Button receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        int backgroundColor = resolveThemeColor(receiver, android.R.attr.colorPrimary);
        ViewExtKt.setBackgroundRes(receiver, backgroundColor);
        Context context = receiver.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // dimen gives the dimension resource's size in pixels.
        float textSize = DimensionsKt.dimen(context, R.dimen.text_large);

        Context e_context = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(e_context, "context");

        FontSettings fontSettings = new FontSettings(e_context);
        
        float fontMultiplier = fontSettings.getFontSizeMultiplier();
        // The pixel size is divided by the font multiplier: 48 px with a multiplier of 1.5 gives
        // 32 px. Because the unit is px, setTextSize applies no further scaling.
        receiver.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / fontMultiplier);
        // Keeps the current typeface family and only adds bold.
        receiver.setTypeface(receiver.getTypeface(), Typeface.BOLD);
        receiver.setAllCaps(true);
        // The text colour goes through the same attribute-to-resource-id step as the background.
        int properTextColor = resolveThemeColor(receiver, R.attr.actionButtonTextColor);
        TextStyle.setTextColorRes(receiver, properTextColor);

        Context context3 = receiver.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context3, "context");
        // All four paddings are dip(context, 10), so they are equal on every side.
        int properTextPadding = (int) DimensionsKt.dip(context3, 10);
        Context context4 = receiver.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context4, "context");
        int properTextPadding2 = (int) DimensionsKt.dip(context4, 10);
        Context context5 = receiver.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context5, "context");
        int properTextPadding3 = (int) DimensionsKt.dip(context5, 10);
        Context context6 = receiver.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context6, "context");
        receiver.setPadding(
            properTextPadding, (int) DimensionsKt.dip(context6, 10), properTextPadding2, properTextPadding3);
        receiver.setGravity(Gravity.CENTER);
    }
}
