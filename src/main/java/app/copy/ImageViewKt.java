/*
 * Loads an image from a Uri into an ImageView with Glide, cropped to a circle, using the view's
 * own context for the request.
 */
package app.copy;

import android.net.Uri;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ImageViewKt {
    public static final void loadUrl(ImageView imageView, Uri uri) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(uri, "url");
        com.bumptech.glide.Glide.with(imageView.getContext()).load(uri).circleCrop().into(imageView);
    }
}
