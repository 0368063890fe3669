package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads drawables, vector ones included, from resources.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /**
     * Null when the resource holds no drawable.
     */
    public static final Drawable getDrawable(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AppCompatResources.getDrawable(context, resId);
    }
}
