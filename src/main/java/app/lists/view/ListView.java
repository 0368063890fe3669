/*
 * Declares the list screen's view calls on top of MainView; OneExecution calls are delivered once
 * and then dropped, while AddToEndSingle calls keep only their latest value to replay to a view
 * that reattaches.
 */
package app.lists.view;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface ListView extends MainView {

    @OneExecution
    void showAccountDialog();

    @OneExecution
    void showDragAndDropDialog();

    @OneExecution
    void showSettingsGuide();

    @AddToEndSingle
    void setSyncLoadingState(boolean isLoading);

    @AddToEndSingle
    void setAccount(GoogleSignInAccount account);

    @AddToEndSingle
    void setBasketCount(int count);

    @AddToEndSingle
    void setGoogleAuthVisibility(boolean focused);
}
