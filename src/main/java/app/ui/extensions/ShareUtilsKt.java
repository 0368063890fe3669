/*
 * Starts other activities from a context: a plain-text share through ACTION_SEND, and a view
 * intent for a link. The fragment form first gets the fragment's context and does nothing without
 * one, and openUrl forwards to openLink.
 */
package app.ui.extensions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Context extension functions for sharing content
 */
public final class ShareUtilsKt {
    
    /**
     * Shares text through an intent.
     */
    public static final void shareText(Context receiver, String textForShare) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(textForShare, "textForShare");
        
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, textForShare);
        // The intent is started directly, without a chooser; if no app can handle it,
        // startActivity throws ActivityNotFoundException.
        receiver.startActivity(sharingIntent);
    }
    
    /**
     * Shares text through a fragment using its context.
     */
    public static final void shareTextFromFragment(Fragment receiver, String textForShare) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(textForShare, "textForShare");
        
        Context ctx = receiver.getContext();

        if (ctx != null) {
            shareText(ctx, textForShare);
        }
    }
    
    /**
     * Same as openLink.
     */
    public static final void openUrl(Context receiver, String link) {
        openLink(receiver, link);
    }

    /**
     * Opens a link in browser.
     */
    public static final void openLink(Context receiver, String link) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(link, "link");
        
        String textUrl = link;

        if (!StringsKt.startsWith(link, "http://", false)
                && !StringsKt.startsWith(link, "https://", false)) {
            textUrl = Intrinsics.stringPlus("http://", link);
        }

        // Uri.parse does not validate its input, so a malformed link reaches the intent unchanged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(textUrl));
        receiver.startActivity(intent);
    }
}
