package app.ui.extensions;

import app.system.j_2;

import android.content.Context;
import android.view.View;

import com.quaronix.evvaria.R;

import i8.l_2;

import j8.k_2;

import animation.BounceAnimations;

/**
 * View extension functions to replace common patterns across the codebase
 */
public final class ViewExtKt {
    
    /**
     * Sets the theme background color from an attribute.
     */
    public static final void setThemeBackground(View view) {
        k_2.e(view, "<this>");
        Context context = view.getContext();
        k_2.d(context, "context");
        // The resolved value is the resource id the attribute points to, not a packed color; it
        // stays 0 when the attribute does not resolve.
        int n = ThemeUtilsKt.resolveThemeColor(context, R.attr.windowBackground);
        j_2.b(view, n);
    }

    
    /**
     * Sets background from a resource ID.
     */
    public static final void setBackgroundRes(View view, int resId) {
        k_2.e(view, "<this>");
        view.setBackgroundResource(resId);
    }
    
    /**
     * Sets a click listener that plays a bounce animation before running the block.
     */
    public static final void setOnClick(View view, l_2<? super View, x7.r_2> block) {
        k_2.e(view, "<this>");
        k_2.e(block, "block");
        view.setOnClickListener(view1 -> onViewClicked(block, view1));
    }

    private static final void onViewClicked(l_2 block, View it) {
        k_2.e(block, "$block");
        k_2.d(it, "it");
        BounceAnimations.startBounceAnimation(it);
        block.n(it);
    }

    /**
     * Measures the view with unspecified size and lays it out.
     */
    public static final void measureAndLayout(View view) {
        k_2.e(view, "<this>");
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
        k_2.e(context, "<this>");
        // count is passed twice: once to pick the plural form and once as the first format
        // argument.
        String text = context.getResources().getQuantityString(resId, count, count);
        k_2.d(text, "resources.getQuantityString(resId, count, count)");
        return text;
    }
}
