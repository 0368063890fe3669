/*
 * Narrows Hilt's ViewModel builder, so build returns ViewModelComponentBase.
 */
package app.component;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Hilt's ViewModelComponentBuilder, building this app's component. */
public interface ViewModelBuilder extends ViewModelComponentBuilder {
  @Override
  ViewModelBuilder savedStateHandle(SavedStateHandle handle);

  @Override
  ViewModelComponentBase build();
}
