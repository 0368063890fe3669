/*
 * Lazily builds the app's root AppComponent through Hilt's ApplicationComponentManager, with an
 * AppContextModule around this application. It injects the App's fields in onCreate and exposes
 * the component through get().
 */
package app.component;

import android.app.Application;

import com.quaronix.listsformagazine.App;

import app.context.AppContextModule;
import dagger.hilt.internal.UnsafeCasts;
import checks.Supplier;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class BaseApplication extends Application
    implements Supplier {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return AppComponent.builder()
                  .appModule(new AppContextModule(BaseApplication.this))
                  .build();
            }
          });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // Injects the App's fields before the base onCreate runs.
    ApplicationComponent appComponent =
        (ApplicationComponent) get();
    // The cast throws ClassCastException if this Application is not an App.
    appComponent.injectAppComponent((App) UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }

  @Override
  public final Object get() {
    // generatedComponent() builds the component through the ComponentSupplier above on first use,
    // so onCreate's call normally triggers that build.
    return getComponentManager().generatedComponent();
  }
}
