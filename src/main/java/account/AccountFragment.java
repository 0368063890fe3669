/*
 * Bottom-sheet screen that shows the Google account state and lets the user sign in, sign out,
 * save data or download data. It draws whatever an AccountPresenter pushes through the AccountView
 * methods and sends every click back to that presenter. Two injected fields supply the presenter
 * and a GoogleRepository. The presenter is reached through a Moxy delegate whose provider returns
 * the injected one, so injection must finish before presenter() runs. Views are found by id
 * through findCachedView, which keeps them until onDestroyView clears the map. Sign-in is an
 * activity-for-result round trip: openGoogleSignIn starts the repository's intent with code 123,
 * and onActivityResult reports the outcome.
 */
package account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.screen.account.AccountPresenter;
import com.quaronix.listsformagazine.ui.view.settings.SettingsField;

import app.list.TimeLabelKt;
import app.list.TimeLabel;
import app.ui.extensions.AccountAvatarKt;
import app.ui.extensions.FragmentToastKt;
import app.ui.extensions.TextStyle;
import app.google.GoogleRepository;
import app.resources2.ResourceIds;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.collections.CollectionsKt;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import moxy.ktx.MoxyKtxDelegate;

public final class AccountFragment extends HiltMvpBottomSheetFragment implements AccountView {

    public static final Companion Companion = new Companion(null);

    /**
     * Public so AccountFragmentFieldInjector can assign it. Read through getGoogleRepository,
     * which throws if it was never set.
     */
    @Inject public GoogleRepository googleRepository;
    /**
     * Not used directly. getAccountPresenter hands it to the Moxy delegate as the presenter
     * instance.
     */
    @Inject public AccountPresenter accountPresenter;

    /**
     * Property description passed to the delegate's getValue in presenter(). Index 0 is its only
     * entry.
     */
    static final KProperty<Object>[] presenterProperties = new KProperty[] {Reflection.property1(new PropertyReference1Impl(AccountFragment.class, "presenter", "getPresenter()Lcom/quaronix/listsformagazine/ui/screen/account/AccountPresenter;", 0))};
    /**
     * Binds the presenter to this fragment's Moxy delegate under a tag built from the presenter
     * class name plus ".presenter". When Moxy needs an instance it calls getAccountPresenter, so
     * the injected presenter is the one in use.
     */
    private final MoxyKtxDelegate presenterDelegate = new MoxyKtxDelegate<AccountPresenter>(getMvpDelegate(), AccountPresenter.class.getName() + ".presenter", this::getAccountPresenter);

    /**
     * Id-to-view map filled by findCachedView. It must hold only views of the current view
     * hierarchy, which is why onDestroyView empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Has no members. It only gives the class a static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Resolves the presenter through the delegate on every call. If injection has not run, this
     * fails inside getAccountPresenter.
     */
    private final AccountPresenter presenter() {
        return (AccountPresenter) this.presenterDelegate.getValue(this, presenterProperties[0]);
    }

    /**
     * Click targets for the listeners set in onViewCreated. This handler and the three below each
     * pass the click to the matching presenter method and ignore the clicked view.
     */
    private static final void onSignInClicked(AccountFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.presenter().onSignInClicked();
    }

    private static final void onSignOutClicked(AccountFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.presenter().onSignOutClicked();
    }

    private static final void onSaveDataClicked(AccountFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.presenter().onSaveDataClicked();
    }

    private static final void onDownloadDataClicked(AccountFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.presenter().onDownloadDataClicked();
    }

    /**
     * Toasts the sign-in failure text. onActivityResult calls it when the repository rejects the
     * returned result.
     */
    private final void showSignInError() {
        String string = getString(R.string.google_sing_in_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.google_sing_in_error)");
        FragmentToastKt.showToastMessage(this, string);
    }

    @Override
    public void openGoogleSignIn() {
        // Request code 123 must match the check in onActivityResult, otherwise the returned result
        // is passed over and neither the presenter nor the error toast is reached.
        startActivityForResult(getGoogleRepository().getSignInIntent(), 123);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // The four action controls are dimmed and disabled together. For example, false gives
        // alpha 0.5 and no clicks on any of them, and true restores alpha 1.0 and clicks.
        for (ViewGroup view : (List<ViewGroup>) CollectionsKt.listOf(new ViewGroup[]{(SignInButton) findCachedView(ResourceIds.accountSignIn), (SettingsField) findCachedView(ResourceIds.accountSignOut), (SettingsField) findCachedView(ResourceIds.accountSaveData), (SettingsField) findCachedView(ResourceIds.accountDownloadData)})) {
            view.setAlpha(enabled ? 1.0f : 0.5f);
            view.setEnabled(enabled);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void setLastSyncDate(LocalDateTime date) {
        // A null date hides the label (GONE, so it takes no space) instead of showing an empty
        // sentence.
        if (date == null) {
            TextView textView = (TextView) findCachedView(ResourceIds.accountLastSyncTime);
            Intrinsics.checkNotNullExpressionValue(textView, "accountLastSyncTime");
            textView.setVisibility(8);
            return;
        }
        TextView textView2 = (TextView) findCachedView(ResourceIds.accountLastSyncTime);
        Intrinsics.checkNotNullExpressionValue(textView2, "accountLastSyncTime");
        // Set VISIBLE again because an earlier null call may have hidden the label.
        textView2.setVisibility(0);
        String string;
        // Sorts the date into a TimeLabel kind and picks the wording per kind. TodayLabel and
        // UpcomingLabel put the formatted time inside their own string resources, EarlierLabel
        // uses the formatted text alone, and any other subtype throws.
        TimeLabel sync = TimeLabelKt.getTimeLabel(date, null, 1, null);
        if (sync instanceof TimeLabel.TodayLabel) {
            string = getString(R.string.account_last_sync_second_part_today, sync.getFormatted());
        } else if (sync instanceof TimeLabel.UpcomingLabel) {
            string = getString(R.string.account_last_sync_second_part_yesterday, sync.getFormatted());
        } else if (sync instanceof TimeLabel.EarlierLabel) {
            string = sync.getFormatted();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(string, "when (val sync = date.ge\u2026 sync.formatted\n        }");
        TextView textView3 = (TextView) findCachedView(ResourceIds.accountLastSyncTime);
        // The final text is the first-part string with the chosen second part filled in, so both
        // resources make up one label.
        String string2 = getString(R.string.account_last_sync_first_part, new Object[]{string});
        textView3.setText(string2);
    }

    @Override
    public void setSyncLoadingState(boolean showProgress) {
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) findCachedView(ResourceIds.accountAvatarProgress);
        Intrinsics.checkNotNullExpressionValue(circularProgressIndicator, "accountAvatarProgress");
        // The progress ring over the avatar is VISIBLE (0) while a sync runs and GONE (8)
        // otherwise.
        circularProgressIndicator.setVisibility(showProgress ? 0 : 8);
    }

    @Override
    public void setAccount(GoogleSignInAccount account) {
        // A null account means signed out. Every visibility change below is derived from this one
        // flag.
        boolean isLogged = account != null;
        SignInButton signInButton = (SignInButton) findCachedView(ResourceIds.accountSignIn);
        Intrinsics.checkNotNullExpressionValue(signInButton, "accountSignIn");
        int i = 0;
        // The sign-in button shows only when signed out. The sign-out, save and download fields
        // below show only when signed in, so exactly one of the two groups is visible.
        signInButton.setVisibility(isLogged ^ true ? 0 : 8);
        SettingsField settingsField = (SettingsField) findCachedView(ResourceIds.accountSignOut);
        Intrinsics.checkNotNullExpressionValue(settingsField, "accountSignOut");
        settingsField.setVisibility(isLogged ? 0 : 8);
        SettingsField settingsField2 = (SettingsField) findCachedView(ResourceIds.accountSaveData);
        Intrinsics.checkNotNullExpressionValue(settingsField2, "accountSaveData");
        settingsField2.setVisibility(isLogged ? 0 : 8);
        SettingsField settingsField3 = (SettingsField) findCachedView(ResourceIds.accountDownloadData);
        Intrinsics.checkNotNullExpressionValue(settingsField3, "accountDownloadData");
        settingsField3.setVisibility(isLogged ? 0 : 8);
        // Four further layout views belonging to the signed-in state follow the same flag.
        for (View view : (List<View>) CollectionsKt.listOf(new View[]{findCachedView(ResourceIds.accountSignedInView1), findCachedView(ResourceIds.accountSignedInView2), findCachedView(ResourceIds.accountSignedInView3), findCachedView(ResourceIds.accountSignedInView4)})) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            view.setVisibility(isLogged ? 0 : 8);
        }
        TextView textView;
        // Both branches set textView and i, so the single setTextResource call after them shows
        // either the sign-in description (signed out) or the security description (signed in). The
        // signed-out branch also hides the email and shows the empty-account name.
        if (account == null) {
            TextView textView2 = (TextView) findCachedView(ResourceIds.accountEmail);
            Intrinsics.checkNotNullExpressionValue(textView2, "accountEmail");
            textView2.setVisibility(8);
            TextView accountName = (TextView) findCachedView(ResourceIds.accountName);
            Intrinsics.checkNotNullExpressionValue(accountName, "accountName");
            TextStyle.setTextResource(accountName, R.string.account_empty_account);
            textView = (TextView) findCachedView(ResourceIds.accountInfo);
            Intrinsics.checkNotNullExpressionValue(textView, "accountInfo");
            i = R.string.google_sign_in_description;
        } else {
            // The email row is shown only when getEmail() is non-null. Otherwise it is hidden rather than
            // left showing earlier text.
            if (account.getEmail() != null) {
                ((TextView) findCachedView(ResourceIds.accountEmail)).setText(account.getEmail());
                TextView textView3 = (TextView) findCachedView(ResourceIds.accountEmail);
                Intrinsics.checkNotNullExpressionValue(textView3, "accountEmail");
                textView3.setVisibility(0);
            } else {
                TextView textView4 = (TextView) findCachedView(ResourceIds.accountEmail);
                Intrinsics.checkNotNullExpressionValue(textView4, "accountEmail");
                textView4.setVisibility(8);
            }
            ((TextView) findCachedView(ResourceIds.accountName)).setText(account.getDisplayName());
            textView = (TextView) findCachedView(ResourceIds.accountInfo);
            Intrinsics.checkNotNullExpressionValue(textView, "accountInfo");
            i = R.string.google_security_description;
        }
        TextStyle.setTextResource(textView, i);
        ImageView imageView = (ImageView) findCachedView(ResourceIds.accountAvatarImage);
        Intrinsics.checkNotNullExpressionValue(imageView, "accountAvatarImage");
        TextView accountAvatarText = (TextView) findCachedView(ResourceIds.accountAvatarText);
        Intrinsics.checkNotNullExpressionValue(accountAvatarText, "accountAvatarText");
        // The avatar image and the avatar text are bound from the same account value, null
        // included.
        AccountAvatarKt.bindAccountAvatar(account, imageView, accountAvatarText);
    }

    /**
     * Drops every cached view so the next lookup goes back to the view tree. onDestroyView calls
     * it.
     */
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for the id, or else looks it up in the current root view and caches
     * it. It returns null when there is no root view yet or the id is absent. Misses are not
     * stored, so a later call made once the view exists looks it up again.
     */
    public View findCachedView(int i) {
        View view;
        Map map = this.viewCache;
        Object obj = map.get(Integer.valueOf(i));
        if (obj == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
            } else {
                view = null;
            }
            if (view == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view);
            return view;
        }
        return (View) obj;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Super runs first so other results still reach the base class. Only code 123, from
        // openGoogleSignIn, is handled here.
        super.onActivityResult(i, i2, intent);
        if (i == 123) {
            // handleSignInResult decides from the returned intent whether sign-in worked. Only
            // success reaches the presenter; any other outcome shows the error toast.
            if (getGoogleRepository().handleSignInResult(intent)) {
                presenter().onSignInSuccess();
            } else {
                showSignInError();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container, because the fragment machinery attaches the
        // returned root itself.
        return inflater.inflate(R.layout.account_screen, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops findCachedView from handing out
        // views of the old hierarchy once the view is created again.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getView() already returns the new root at this point, so findCachedView can find the
        // four controls and attach the click forwarding.
        super.onViewCreated(view, bundle);
        // Captured by the four anonymous listeners, which pass it to the static click helpers.
        AccountFragment accountFragment = this;
        ((SignInButton) findCachedView(ResourceIds.accountSignIn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AccountFragment.onSignInClicked(accountFragment, view2);
            }
        });
        ((SettingsField) findCachedView(ResourceIds.accountSignOut)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AccountFragment.onSignOutClicked(accountFragment, view2);
            }
        });
        ((SettingsField) findCachedView(ResourceIds.accountSaveData)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AccountFragment.onSaveDataClicked(accountFragment, view2);
            }
        });
        ((SettingsField) findCachedView(ResourceIds.accountDownloadData)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                AccountFragment.onDownloadDataClicked(accountFragment, view2);
            }
        });
    }

    /**
     * Provider for the presenter delegate. It throws UninitializedPropertyAccessException if
     * injection has not set the field, so the trailing return null is never reached with a value.
     */
    public final AccountPresenter getAccountPresenter() {
        AccountPresenter accountPresenter2 = this.accountPresenter;
        if (accountPresenter2 != null) {
            return accountPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountPresenter");
        return null;
    }

    /**
     * Same guard as getAccountPresenter: it either returns the injected repository or throws
     * before the return null.
     */
    public final GoogleRepository getGoogleRepository() {
        GoogleRepository googleRepository2 = this.googleRepository;
        if (googleRepository2 != null) {
            return googleRepository2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googleRepository");
        return null;
    }
}
