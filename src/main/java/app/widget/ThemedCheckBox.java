package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.d_2;

import f4.c_2;

import app.resources.b_2;
import app.resources.j_2;
import app.resources.k_2;

/**
 * Check box whose tint can be built from theme colors, either from the attribute read in the
 * constructor or through setUseMaterialThemeColors.
 */
public class ThemedCheckBox extends AppCompatCheckBox {
    private static final int defaultStyle = j_2.p;
    /**
     * Each row fixes both the enabled and checked state, so all four combinations are covered. Row
     * order must match the colors array index by index.
     */
    private static final int[][] stateMatrix = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList materialThemeTint;
    private boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, b_2.d);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(k4.a_2.c(context, attrs, defStyleAttr, defaultStyle), attrs, defStyleAttr);
        Context themedContext;

        themedContext = getContext();
        // Attributes are read from getContext(), which is the context passed to super, not the raw
        // constructor argument.
        TypedArray attributes = com.google.android.material.internal.j_2.h(themedContext, attrs, k_2.y3, defStyleAttr, defaultStyle);
        if (attributes.hasValue(k_2.z3)) {
            d_2.c(this, c_2.a(themedContext, attributes, k_2.z3));
        }
        // Defaults to false when the attribute is absent. It is applied in onAttachedToWindow, not
        // here.
        this.useMaterialThemeColors = attributes.getBoolean(k_2.A3, false);
        // Recycled after the last read. The array must not be touched after this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so theme colors are resolved at first use only.
        if (this.materialThemeTint == null) {
            int[][] states = stateMatrix;
            int[] colors = new int[states.length];
            int checkedColor = w3.a_2.d(this, b_2.h);
            int baseColor = w3.a_2.d(this, b_2.m);
            int overlayColor = w3.a_2.d(this, b_2.j);
            // One color per entry of stateMatrix, each layered over the base color
            colors[0] = w3.a_2.h(baseColor, checkedColor, 1.0f);
            // Enabled unchecked uses 0.54 alpha. Both disabled rows use 0.38, so disabled checked
            // and unchecked get the same color.
            colors[1] = w3.a_2.h(baseColor, overlayColor, 0.54f);
            colors[2] = w3.a_2.h(baseColor, overlayColor, 0.38f);
            colors[3] = w3.a_2.h(baseColor, overlayColor, 0.38f);
            this.materialThemeTint = new ColorStateList(states, colors);
        }
        return this.materialThemeTint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only while d_2.b(this) returns null. Any non-null value
        // already in place is kept.
        if (this.useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false hands null to d_2.c. The cached list is kept for a later true.
        d_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
