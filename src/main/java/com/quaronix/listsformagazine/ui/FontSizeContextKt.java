/*
 * Reads the widget text-size multiplier by building a new FontSettings on each call, so it needs
 * no injection and returns 1.0 when nothing is stored.
 */
package com.quaronix.listsformagazine.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class FontSizeContextKt {

    public static final float getWidgetFontMultiplier(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new FontSettings(context).getWidgetFontSizeMultiplier();
    }
}
