/*
 * Contract the presenter uses to drive the account screen. The Moxy strategy annotations make the
 * sign-in launch run only once, while each setter keeps just its latest call for replay to a
 * reattached view.
 */
package account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.time.LocalDateTime;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface AccountView extends MvpView {
  @OneExecution
  void openGoogleSignIn();

  @AddToEndSingle
  void setButtonsEnabled(boolean enabled);

  @AddToEndSingle
  void setLastSyncDate(LocalDateTime date);

  @AddToEndSingle
  void setSyncLoadingState(boolean showProgress);

  @AddToEndSingle
  void setAccount(GoogleSignInAccount account);
}
