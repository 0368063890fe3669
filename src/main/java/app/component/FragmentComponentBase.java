/*
 * A subclass implements the nine abstract inject*Fragment methods. The bridge methods map each
 * injector interface's method name onto one of them. Because several interfaces all use the name
 * inject, the overload is chosen by the fragment's compile-time type. SettingsMainFragment goes
 * through injectFragment instead. The ViewModel factory reaches Hilt's FragmentEntryPoint through
 * getHiltInternalFactoryFactory.
 */
package app.component;

import account.AccountFragment;
import account.AccountFragmentInjector;
import app.basket.ui.BasketComponent;
import app.basket.ui.BasketFragment;
import app.editor.EditListFragment;
import app.editor.EditListInjector;
import app.evvaria.ui.EvvaRiaFragment;
import app.listoflist.ListOfListFragment;
import app.lists.view.MainFragment;
import app.lists.view.MainInjector;
import app.settings2.FeedbackFragment;
import app.settings2.FeedbackFragmentInjector;
import app.settings2.SettingsFragmentInjector;
import app.settings2.SettingsMainFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import ui.time.TimeFragment;

/**
 * One per Fragment. The fragments' Hilt-style bases cast it to their own injector interface; each
 * of those methods forwards to the inject*Fragment method AppComponent implements.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.listoflist.FragmentInjector, app.evvaria.ui.FragmentInjector, EditListInjector,
    MainInjector, AccountFragmentInjector, SettingsFragmentInjector, FeedbackFragmentInjector,
    BasketComponent {

  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactory();

  public abstract void injectTimeFragment(TimeFragment timeFragment);

  public abstract void injectEditListFragment(EditListFragment editListFragment);

  public abstract void injectFeedbackFragment(FeedbackFragment feedbackFragment);

  public abstract void injectAccountFragment(AccountFragment accountFragment);

  public abstract void injectListOfListFragment(ListOfListFragment listOfListFragment);

  public abstract void injectEvvaRiaFragment(EvvaRiaFragment evvaRiaFragment);

  public abstract void injectSettingsMainFragment(SettingsMainFragment settingsMainFragment);

  public abstract void injectBasketFragment(BasketFragment basketFragment);

  public abstract void injectMainFragment(MainFragment mainFragment);

  /**
   * Hilt asks for the fragment's default ViewModel factory through this method, which returns the
   * subclass's viewModelFactory.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactory();
  }

  @Override
  public void inject(ListOfListFragment listOfListFragment) {
    injectListOfListFragment(listOfListFragment);
  }

  @Override
  public void inject(EvvaRiaFragment fragment) {
    injectEvvaRiaFragment(fragment);
  }

  @Override
  public void inject(EditListFragment instance) {
    injectEditListFragment(instance);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    injectMainFragment(mainFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  /**
   * SettingsFragmentInjector names its method injectFragment rather than inject, so it gets its
   * own bridge.
   */
  @Override
  public void injectFragment(SettingsMainFragment fragment) {
    injectSettingsMainFragment(fragment);
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFeedbackFragment(fragment);
  }

  /**
   * BaseFragment.onAttach casts the component to BasketComponent and calls this, guarded so that
   * it runs once per fragment instance.
   */
  @Override
  public void inject(BasketFragment fragment) {
    injectBasketFragment(fragment);
  }

  /** TimeFragment's base casts the component to this class and calls it. */
  public void inject(TimeFragment fragment) {
    injectTimeFragment(fragment);
  }
}
