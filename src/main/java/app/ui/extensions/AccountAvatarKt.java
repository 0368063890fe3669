/*
 * Fills an account slot from a Google sign-in account by switching between an image view and a
 * text view. With no account, the image shows a generic account icon. With an account that has no
 * photo, the text view shows the first character of the display name on a theme-resolved
 * background. With a photo, the image view loads its URI. After each call exactly one of the two
 * views is visible.
 */
package app.ui.extensions;

import app.copy.ImageViewKt;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.quaronix.evvaria.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension function to bind account avatar
 */
public final class AccountAvatarKt {

     /**
      * A null account is allowed and selects the signed-out state; both views are required.
      */
     public static final void bindAccountAvatar(
        GoogleSignInAccount signInAccount,
        ImageView iconAccount,
        TextView accountName
    ) {

        Intrinsics.checkNotNullParameter(iconAccount, "image");
        Intrinsics.checkNotNullParameter(accountName, "text");

        if (signInAccount == null) {
            iconAccount.setVisibility(View.VISIBLE);
            accountName.setVisibility(View.GONE);
            iconAccount.setImageResource(R.drawable.ic_account);

        } else {

            Uri accountUri = signInAccount.getPhotoUrl();

            if (accountUri == null) {

                iconAccount.setVisibility(View.GONE);
                accountName.setVisibility(View.VISIBLE);

                // The background colour takes two steps: the theme attribute gives a colour
                // resource id, and getColorRes turns that id into a colour int for colorDrawable.
                Drawable nameBackground = DrawableExtKt.colorDrawable(
                    ResourceExtKt.getColorRes(
                        accountName,
                        ThemeUtilsKt.resolveThemeColor(
                            iconAccount,
                            R.attr.accountAvatarTextBackground
                        )
                    )
                );
                
                accountName.setBackground(nameBackground);
                String name = signInAccount.getDisplayName();
                // take(name, 1) keeps at most the first character, so a display name "abc" shows
                // "a". A null display name passes null to setText, which leaves the text empty.
                name = name == null ? null : kotlin.text.StringsKt.take(name, 1);
                accountName.setText(name);

            } else {

                iconAccount.setVisibility(View.VISIBLE);
                accountName.setVisibility(View.GONE);
                ImageViewKt.loadUrl(iconAccount, accountUri);
            }
        }
    }
}
