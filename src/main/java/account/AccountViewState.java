/*
 * Stands between the presenter and the attached AccountViews. Each call becomes a command object
 * that viewCommands records under its strategy and then applies to every attached view. If no view
 * is attached, the call stops after recording, so the command stays queued and is replayed through
 * its apply method once a view attaches. There is one command class per AccountView method; each
 * stores the call's arguments and names its strategy.
 */
package account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.time.LocalDateTime;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AccountViewState extends MvpViewState<AccountView> implements AccountView {
  @Override
  public void openGoogleSignIn() {
    OpenGoogleSignInCommand openGoogleSignInCommand = new OpenGoogleSignInCommand();
    viewCommands.beforeApply(openGoogleSignInCommand);

    // Returning early still leaves the command that beforeApply recorded, so it can be replayed
    // later.
    if (hasNotView()) {
        return;
    }
    // Every attached view gets the call, not just the first.
    for(AccountView view : views) {
        view.openGoogleSignIn();
    }

    // Lets the strategy finish with the command. For OneExecutionStateStrategy this removes it, so
    // the sign-in launch is not repeated on the next attach.
    viewCommands.afterApply(openGoogleSignInCommand);
  }

  @Override
  public void setButtonsEnabled(boolean enabled) {
    // AddToEndSingleStrategy replaces any earlier command of this kind in the queue, so only the
    // latest enabled value is replayed.
    SetButtonsEnabledCommand setButtonsEnabledCommand = new SetButtonsEnabledCommand(enabled);
    viewCommands.beforeApply(setButtonsEnabledCommand);

    if (hasNotView()) {
        return;
    }
    for(AccountView view : views) {
        view.setButtonsEnabled(enabled);
    }

    viewCommands.afterApply(setButtonsEnabledCommand);
  }

  @Override
  public void setLastSyncDate(LocalDateTime date) {
    SetLastSyncDateCommand setLastSyncDateCommand = new SetLastSyncDateCommand(date);
    viewCommands.beforeApply(setLastSyncDateCommand);

    if (hasNotView()) {
        return;
    }
    for(AccountView view : views) {
        view.setLastSyncDate(date);
    }

    viewCommands.afterApply(setLastSyncDateCommand);
  }

  @Override
  public void setSyncLoadingState(boolean showProgress) {
    SetSyncLoadingStateCommand setSyncLoadingStateCommand = new SetSyncLoadingStateCommand(showProgress);
    viewCommands.beforeApply(setSyncLoadingStateCommand);

    if (hasNotView()) {
        return;
    }
    for(AccountView view : views) {
        view.setSyncLoadingState(showProgress);
    }

    viewCommands.afterApply(setSyncLoadingStateCommand);
  }

  @Override
  public void setAccount(GoogleSignInAccount account) {
    SetAccountCommand setAccountCommand = new SetAccountCommand(account);
    viewCommands.beforeApply(setAccountCommand);

    if (hasNotView()) {
        return;
    }
    for(AccountView view : views) {
        view.setAccount(account);
    }

    viewCommands.afterApply(setAccountCommand);
  }

  /**
   * Takes no arguments. Its strategy keeps it only until it has run on a view.
   */
  public class OpenGoogleSignInCommand extends ViewCommand<AccountView> {
    OpenGoogleSignInCommand() {
      super("openGoogleSignIn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.openGoogleSignIn();
    }
  }

  public class SetButtonsEnabledCommand extends ViewCommand<AccountView> {
    public final boolean enabled;

    SetButtonsEnabledCommand(boolean enabled) {
      super("setButtonsEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.setButtonsEnabled(enabled);
    }
  }

  public class SetLastSyncDateCommand extends ViewCommand<AccountView> {
    /**
     * Stored so a queued command replays the exact value, including null, which hides the sync
     * label.
     */
    public final LocalDateTime date;

    SetLastSyncDateCommand(LocalDateTime date) {
      super("setLastSyncDate", AddToEndSingleStrategy.class);
      this.date = date;
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.setLastSyncDate(date);
    }
  }

  public class SetSyncLoadingStateCommand extends ViewCommand<AccountView> {
    public final boolean showProgress;

    SetSyncLoadingStateCommand(boolean showProgress) {
      super("setSyncLoadingState", AddToEndSingleStrategy.class);
      this.showProgress = showProgress;
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.setSyncLoadingState(showProgress);
    }
  }

  public class SetAccountCommand extends ViewCommand<AccountView> {
    /**
     * A queued null account replays as the signed-out layout.
     */
    public final GoogleSignInAccount account;

    SetAccountCommand(GoogleSignInAccount account) {
      super("setAccount", AddToEndSingleStrategy.class);
      this.account = account;
    }

    @Override
    public void apply(AccountView mvpView) {
      mvpView.setAccount(account);
    }
  }
}
