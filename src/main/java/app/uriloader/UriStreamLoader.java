/*
 * Glide ModelLoader that serves MediaStore image URIs as thumbnail streams. handles() accepts only
 * MediaStore image URIs. buildLoadData keys the load by the URI and fetches through ThumbFetcher,
 * but only when the requested size counts as a thumbnail. Factory creates a new loader from its
 * context on each build call.
 */
package app.uriloader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public UriStreamLoader(Context context) {
        // Keeps the application context, so the loader holds no reference to the context passed
        // in, such as an activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        LoadData<InputStream> result;
        // If MediaStoreUtil.isThumbnailSize rejects this width and height, no load data is built and null is returned.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The URI alone forms the ObjectKey handed to Glide for this load.
            result = new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(appContext, uri));
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public boolean handles(Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing is held, so there is nothing to release.
        }
    }
}
