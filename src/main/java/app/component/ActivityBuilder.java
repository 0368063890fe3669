/*
 * Narrows the return types of Hilt's activity builder, so callers get ActivityComponentBase
 * without a cast.
 */
package app.component;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Hilt's ActivityComponentBuilder, building this app's component. */
public interface ActivityBuilder extends ActivityComponentBuilder {
  @Override
  ActivityBuilder activity(Activity activity);

  @Override
  ActivityComponentBase build();
}
