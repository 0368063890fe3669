package app.ui.extensions;

import org.jetbrains.anko.Sdk27PropertiesKt;

import android.content.Context;
import android.view.View;

import com.quaronix.evvaria.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import animation.BounceAnimations;

/**
 * View extension functions to replace common patterns across the codebase
 */
public final class ViewExtKt {
    
    /**
     * Sets the theme background color from an attribute.
     */
    public static final void setThemeBackground(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The resolved value is the resource id the attribute points to, not a packed color; it
        // stays 0 when the attribute does not resolve.
        int n = ThemeUtilsKt.resolveThemeColor(context, R.attr.windowBackground);
        Sdk27PropertiesKt.setBackgroundResource(view, n);
    }

    
    /**
     * Sets background from a resource ID.
     */
    public static final void setBackgroundRes(View view, int resId) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setBackgroundResource(resId);
    }
    
    /**
     * Sets a click listener that plays a bounce animation before running the block.
     */
    public static final void setOnClick(View view, Function1<? super View, kotlin.Unit> block) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        view.setOnClickListener(view1 -> onViewClicked(block, view1));
    }

    private static final void onViewClicked(Function1 block, View it) {
        Intrinsics.checkNotNullParameter(block, "$block");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        BounceAnimations.startBounceAnimation(it);
        block.invoke(it);
    }

    /**
     * Same as setOnClick.
     */
    public static final void setOnClickAction(View view, Function1<? super View, kotlin.Unit> block) {
        setOnClick(view, block);
    }

    /**
     * Same as getQuantityText.
     */
    public static final String getQuantityString(Context context, int resId, int count) {
        return getQuantityText(context, resId, count);
    }

    /**
     * Measures the view with unspecified size and lays it out.
     */
    public static final void measureAndLayout(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The drawing cache is only switched on around measure and layout, and is off again before
        // this returns.
        view.setDrawingCacheEnabled(true);
        // An UNSPECIFIED spec with size 0 places no limit on width or height, so the view takes
        // its own preferred size.
        final int nonSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(nonSpec, nonSpec);
        // The view is laid out at the origin with exactly its measured size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
    }
    
    /**
     * Returns formatted text with quantity.
     */
    public static final String getQuantityText(Context context, int resId, int count) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // count is passed twice: once to pick the plural form and once as the first format
        // argument.
        String text = context.getResources().getQuantityString(resId, count, count);
        Intrinsics.checkNotNullExpressionValue(text, "resources.getQuantityString(resId, count, count)");
        return text;
    }
}
