package app.ui.extensions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import j8.k_2;

import s8.e_2;

/**
 * Context extension functions for sharing content
 */
public final class ShareUtilsKt {
    
    /**
     * Shares text through an intent.
     */
    public static final void shareText(Context receiver, String textForShare) {
        k_2.e(receiver, "<this>");
        k_2.e(textForShare, "textForShare");
        
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.TEXT", textForShare);
        // startActivity throws when no app handles the intent; nothing here catches it.
        receiver.startActivity(sharingIntent);
    }
    
    /**
     * Shares text through a fragment using its context.
     */
    public static final void shareTextFromFragment(Fragment receiver, String textForShare) {
        k_2.e(receiver, "<this>");
        k_2.e(textForShare, "textForShare");
        
        Context ctx = receiver.getContext();

        // A detached fragment has no context, so nothing is shared.
        if (ctx != null) {
            shareText(ctx, textForShare);
        }
    }
    
    /**
     * Opens a link in browser.
     */
    public static final void openLink(Context receiver, String link) {
        k_2.e(receiver, "<this>");
        k_2.e(link, "link");
        
        String textUrl = link;

        if (!e_2.m(link, "http://", false, 2, null)
                && !e_2.m(link, "https://", false, 2, null)) {
            textUrl = k_2.l("http://", link);
        }

        // No check is made that the parsed URI is valid before the activity is started.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(textUrl));
        receiver.startActivity(intent);
    }
}
