/*
 * Button that applies a shared style through styleButton, whether created from code or from a
 * layout. The two-argument constructor passes mask 4 to the defaults constructor, which replaces
 * the style attribute with 0 and keeps the attribute set.
 */
package com.quaronix.listsformagazine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.extensions.ThemeUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ScaledButton extends AppCompatButton {

    public Map<Integer, View> viewCache;

    public ScaledButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ScaledButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.viewCache = new LinkedHashMap();
        // Runs on every construction path, since both other constructors delegate here.
        ThemeUtilsKt.styleButton(this);
    }

    // Default-arguments constructor: bit 2 drops the attribute set, bit 4 the default style attribute
    public ScaledButton(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
