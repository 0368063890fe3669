package app.component;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** Hilt's ActivityRetainedComponentBuilder, building this app's component. */
public interface ActivityRetainedBuilder extends ActivityRetainedComponentBuilder {
  @Override
  ActivityRetainedComponentBase build();
}
