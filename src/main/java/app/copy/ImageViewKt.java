package app.copy;

import android.net.Uri;
import android.widget.ImageView;

public final class ImageViewKt {
    /**
     * Loads the uri through Glide into this view, using the view's own context.
     */
    public static final void loadUrl(ImageView imageView, Uri uri) {
        j8.k_2.e(imageView, "<this>");
        j8.k_2.e(uri, "url");
        ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.t(imageView.getContext()).r(uri).e()).r0(imageView);
    }
}
