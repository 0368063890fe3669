/*
 * Assigns the two injected dependencies directly into AccountFragment's public fields, one static
 * method per field, with no checks on the values.
 */
package account;

import com.quaronix.listsformagazine.ui.screen.account.AccountPresenter;

import app.google.GoogleRepository;

public final class AccountFragmentFieldInjector {
  public static void injectAccountPresenter(AccountFragment accountFragment, AccountPresenter accountPresenter) {
    accountFragment.accountPresenter = accountPresenter;
  }

  public static void injectGoogleRepository(AccountFragment accountFragment, GoogleRepository googleRepository) {
    accountFragment.googleRepository = googleRepository;
  }
}
