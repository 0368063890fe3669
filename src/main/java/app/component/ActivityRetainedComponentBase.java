/*
 * Retained component that a subclass completes by implementing activityBuilder and
 * activityRetainedLifecycle. Hilt's activity component manager asks it for an activity builder,
 * and Hilt's retained manager asks it for the retained lifecycle. Each request goes through a
 * bridge that returns the matching abstract method's result.
 */
package app.component;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** Outlives configuration changes; activity components are built from it. */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent,
    GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

  public abstract ActivityBuilder activityBuilder();

  public abstract ActivityRetainedLifecycle activityRetainedLifecycle();

  @Override
  public ActivityBuilder activityComponentBuilder() {
    return activityBuilder();
  }

  /**
   * Hilt reads the lifecycle through this name, so the subclass must return the lifecycle object
   * that belongs to this component.
   */
  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return activityRetainedLifecycle();
  }
}
