package account;

import com.quaronix.listsformagazine.ui.screen.account.AccountPresenter;

import app.google.GoogleRepository;

/**
 * Assigns injected fields directly, so both fields must stay public and non-final.
 */
public final class AccountFragmentFieldInjector {
  public static void injectAccountPresenter(AccountFragment accountFragment, AccountPresenter accountPresenter) {
    accountFragment.accountPresenter = accountPresenter;
  }

  public static void injectGoogleRepository(AccountFragment accountFragment, GoogleRepository googleRepository) {
    accountFragment.googleRepository = googleRepository;
  }

  /** The name AppComponent calls; same as injectAccountPresenter. */
  public static void injectPresenter(AccountFragment accountFragment, AccountPresenter accountPresenter) {
    injectAccountPresenter(accountFragment, accountPresenter);
  }

  /** The name AppComponent calls; same as injectGoogleRepository. */
  public static void injectRepository(AccountFragment accountFragment, GoogleRepository googleRepository) {
    injectGoogleRepository(accountFragment, googleRepository);
  }
}
