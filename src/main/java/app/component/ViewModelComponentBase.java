/*
 * Gives Hilt's ViewModel factory the providers map through getHiltViewModelMap, which returns
 * whatever viewModelProviders yields.
 */
package app.component;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/** One per ViewModel created through Hilt's factory. */
public abstract class ViewModelComponentBase implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  public abstract Map<String, Provider<ViewModel>> viewModelProviders();

  /**
   * HiltViewModelFactory looks up providers in this map by ViewModel class name.
   */
  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return viewModelProviders();
  }
}
