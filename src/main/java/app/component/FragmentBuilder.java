/*
 * Narrows Hilt's fragment builder, so build returns FragmentComponentBase and chaining keeps that
 * type.
 */
package app.component;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Hilt's FragmentComponentBuilder, building this app's component. */
public interface FragmentBuilder extends FragmentComponentBuilder {
  @Override
  FragmentBuilder fragment(Fragment fragment);

  @Override
  FragmentComponentBase build();
}
