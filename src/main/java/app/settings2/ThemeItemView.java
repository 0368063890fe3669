/*
 * FrameLayout that inflates the theme-item layout into itself, pads itself by 9dp on every side
 * and applies the theme background. setText writes to the ScaledButton, which it finds through a
 * small view lookup cache.
 */
package app.settings2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.view.ScaledButton;

import app.resources2.ResourceIds;
import app.ui.extensions.ViewExtKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.anko.DimensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ThemeItemView extends FrameLayout {
    /**
     * The first lookup uses findViewById and caches the view only when it is found, so a missing
     * id is searched again on each call.
     */
    public View getCachedView(final int resId) {
        View view = this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            if (view != null) {
                this.viewCache.put(resId, view);
            }
        }
        return view;
    }

    /**
     * The button must exist in the inflated layout, since the result is cast and used without a
     * null check.
     */
    public final void setText(final String text) {
        ((ScaledButton) this.getCachedView(ResourceIds.themeItemButton)).setText(text);
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ThemeItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because attachToRoot is true, the layout's views become direct children of this frame.
        LayoutInflater.from(context).inflate(R.layout.select_theme_item, this, true);
        final Context context2 = this.getContext();
        // For example, 9dp at density 2.0 gives 18 pixels.
        final int spaceBoundary = DimensionsKt.dip(context2, 9);
        this.setPadding(spaceBoundary, spaceBoundary, spaceBoundary, spaceBoundary);
        ViewExtKt.setThemeBackground(this);
    }

    public ThemeItemView(final Context context) {
        this(context, null, 0);
    }

    // Kotlin default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public ThemeItemView(final Context context, final AttributeSet set, final int n, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 6 calls (context, null, 0), while mask 2 keeps n as the style
        // attribute.
        this(context, (mask & 0x2) != 0x0 ? null : set, (mask & 0x4) != 0x0 ? 0 : n);
    }
}
