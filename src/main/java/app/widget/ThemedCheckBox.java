/*
 * A Material-themed checkbox. The constructor wraps the context in the Material theme overlay,
 * applies any buttonTint given in XML and reads whether to use theme colors. When that option is
 * on and no tint is set at attach time, a four-state tint built from the theme's activated,
 * surface and on-surface colors is applied. The tint list is built once per view and then reused.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemedCheckBox extends AppCompatCheckBox {
    private static final int defaultStyle = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Rows pair with colors by index; a negative attribute means that state is absent, so the rows
     * cover enabled or disabled crossed with checked or unchecked.
     */
    private static final int[][] stateMatrix = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList materialThemeTint;
    private boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        // Falls back to the theme's checkbox style attribute.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defaultStyle), attrs, defStyleAttr);
        Context themedContext;

        // getContext now returns the overlay-wrapped context, so attributes resolve against it.
        themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox, defStyleAttr, defaultStyle);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        // An absent attribute means false, so the theme tint stays off unless asked for.
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Recycled once both values are read; the array must not be used after this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built lazily and cached, so theme colors are resolved only on first use.
        if (this.materialThemeTint == null) {
            int[][] states = stateMatrix;
            int[] colors = new int[states.length];
            int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int baseColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int overlayColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // One color per entry of stateMatrix, each layered over the base color
            colors[0] = MaterialColors.layer(baseColor, checkedColor, 1.0f);
            // Unchecked enabled is on-surface at 54 percent over surface; both disabled states use
            // 38 percent, so checked and unchecked look the same when disabled.
            colors[1] = MaterialColors.layer(baseColor, overlayColor, 0.54f);
            colors[2] = MaterialColors.layer(baseColor, overlayColor, 0.38f);
            colors[3] = MaterialColors.layer(baseColor, overlayColor, 0.38f);
            this.materialThemeTint = new ColorStateList(states, colors);
        }
        return this.materialThemeTint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is applied only while getButtonTintList returns null. Any non-null value
        // already in place is kept.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        // Storing the flag as well keeps onAttachedToWindow in line with the latest choice.
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false hands null to setButtonTintList. The cached list is kept for a later true.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
