package account;

/**
 * Interface for injecting into {@link AccountFragment}.
 */
public interface AccountFragmentInjector {
  /**
   * Called once per fragment from HiltMvpBottomSheetFragment.inject().
   */
  void inject(AccountFragment accountFragment);
}
