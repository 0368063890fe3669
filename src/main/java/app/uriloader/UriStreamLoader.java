package app.uriloader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import n1.h_2;

import t1.n_2;
import t1.o_2;
import t1.r_2;

/**
 * Model loader from Uri to InputStream. Factory creates a new instance on each call and ignores
 * the multi-factory it is given.
 */
public class UriStreamLoader implements n_2<Uri, InputStream> {

    private final Context appContext;

    public UriStreamLoader(Context context) {
        // Holds the application context rather than the caller's, so a loader does not keep an
        // Activity alive.
        appContext = context.getApplicationContext();
    }

    @Override
    public a_2<InputStream> a(Uri uri, int width, int height, h_2 options) {
        a_2<InputStream> result;
        // If o1.b_2.d rejects this width and height, no load data is built and null is returned.
        if (o1.b_2.d(width, height)) {
            result = new a_2<>(new i2.b_2(uri), o1.c_2.d(appContext, uri));
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public boolean b(Uri model) {
        return o1.b_2.a(model);
    }

    public static class Factory implements o_2<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public n_2<Uri, InputStream> b(r_2 multiFactory) {
            return new UriStreamLoader(context);
        }
    }
}
