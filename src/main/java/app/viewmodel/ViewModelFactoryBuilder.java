/*
 * Hands the application, the view-model key set and the component builder straight to Hilt's
 * internal factory constructor; the class holds no state and cannot be instantiated.
 */
package app.viewmodel;

import android.app.Application;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/** Creates Hilt's default ViewModel factory for an activity or fragment component. */
public final class ViewModelFactoryBuilder {
  private ViewModelFactoryBuilder() {
  }

  /**
   * Returns a new factory on every call; nothing is cached here.
   */
  public static DefaultViewModelFactories.InternalFactoryFactory build(Application application,
      Set<String> keySet, ViewModelComponentBuilder viewModelComponentBuilder) {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        application, keySet, viewModelComponentBuilder);
  }
}
