/*
 * Activity-level component that maps the names Hilt and the app's injector interfaces call onto
 * abstract methods a subclass implements. The getHiltInternalFactoryFactory,
 * fragmentComponentBuilder and injectActivity bridges each forward to one abstract method and do
 * no work of their own. ConfigActivity is injected through injectActivity, which forwards to
 * injectConfigActivity. injectMainActivity overrides a MainActivityComponent method and needs no
 * bridge.
 */
package app.component;

import com.quaronix.listsformagazine.ui.MainActivity;
import com.quaronix.listsformagazine.ui.MainActivityComponent;
import com.quaronix.listsformagazine.ui.screen.config.ConfigActivity;
import com.quaronix.listsformagazine.ui.screen.config.ConfigActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** One per Activity; fragment components are built from it. */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    MainActivityComponent, ConfigActivityInjector {

  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactory();

  @Override
  public abstract void injectMainActivity(MainActivity mainActivity);

  public abstract void injectConfigActivity(ConfigActivity configActivity);

  public abstract FragmentBuilder fragmentBuilder();

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactory();
  }

  /**
   * The return type narrows Hilt's builder type to FragmentBuilder, whose build gives
   * FragmentComponentBase.
   */
  @Override
  public FragmentBuilder fragmentComponentBuilder() {
    return fragmentBuilder();
  }

  /**
   * ConfigActivityInjector names this method injectActivity, so it is redirected to
   * injectConfigActivity.
   */
  @Override
  public void injectActivity(ConfigActivity activity) {
    injectConfigActivity(activity);
  }
}
