package app.ui.extensions;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.quaronix.listsformagazine.ui.FontSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * TextView helpers: the user's font (chosen in the settings, kept by FontSettings), and text or
 * text colour taken from resources.
 */
public final class TextStyle {

    private TextStyle() {
    }

    /**
     * Sets the typeface from a font resource.
     */
    public static final void setFontRes(TextView receiver, int fontRes) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Typeface typeface = ResourcesCompat.getFont(receiver.getContext(), fontRes);
        receiver.setTypeface(typeface);
    }

    /**
     * Applies the given font resource; null (the "standard" font, which has no resource) leaves
     * the current typeface as it is.
     */
    public static final void applyStyle(TextView receiver, Integer fontRes) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (fontRes != null) {
            setFontRes(receiver, fontRes.intValue());
        }
    }

    /**
     * Applies the font the user has selected in the settings.
     */
    public static final void applyStyle(TextView receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Context context = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        applyStyle(receiver, new FontSettings(context).getSelectedFont().getResId());
    }

    /**
     * Same as applyStyle(TextView, Integer).
     */
    public static final void setFont(TextView receiver, Integer fontRes) {
        applyStyle(receiver, fontRes);
    }

    /**
     * Sets the text from a string resource and applies the user's font.
     */
    public static final void setStyledText(TextView receiver, int stringRes) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        receiver.setText(stringRes);
        applyStyle(receiver);
    }

    public static final void setTextRes(TextView receiver, int stringRes) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        receiver.setText(stringRes);
    }

    /**
     * Same as setTextRes.
     */
    public static final void setTextResource(TextView receiver, int stringRes) {
        setTextRes(receiver, stringRes);
    }

    /**
     * Sets the text colour from a colour resource.
     */
    public static final void setTextColorRes(TextView receiver, int colorRes) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        receiver.setTextColor(ContextCompat.getColor(receiver.getContext(), colorRes));
    }
}
