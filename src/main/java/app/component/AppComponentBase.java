/*
 * Exposes, under the names Hilt's managers and this app's interfaces call, the application-level
 * injection methods and builders. A subclass implements the abstract methods. Three bridges rename
 * calls: retainedComponentBuilder forwards to fragmentComponentBuilder,
 * getDisableFragmentGetContextFix to getLaunchedActivities, and inject(HomeScreenWidgetProvider)
 * to injectWidget. serviceComponentBuilder and injectAppComponent override their interfaces
 * directly. The receivers and the App are injected through the methods declared here.
 */
package app.component;

import com.quaronix.listsformagazine.App;
import com.quaronix.listsformagazine.ui.screen.time.NotificationReceiver;
import com.quaronix.listsformagazine.ui.screen.time.RestartAlarmsReceiver;
import com.quaronix.listsformagazine.widget.HomeScreenWidgetComponent;
import com.quaronix.listsformagazine.widget.HomeScreenWidgetProvider;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application-level component as Hilt's managers and this app's entry points see it. Hilt's
 * managers reach it through the entry-point interfaces below; each bridge method forwards to the
 * name AppComponent implements.
 */
public abstract class AppComponentBase implements GeneratedComponent, ApplicationComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HomeScreenWidgetComponent {

  /**
   * Declared only here and not inherited from any listed interface.
   */
  public abstract void inject(NotificationReceiver notificationReceiver);

  @Override
  public abstract ServiceBuilder serviceComponentBuilder();

  @Override
  public abstract void injectAppComponent(App app);

  public abstract Set<Boolean> getLaunchedActivities();

  public abstract void injectAlarmReceiver(RestartAlarmsReceiver restartAlarmReceiver);

  public abstract void injectWidget(HomeScreenWidgetProvider instance);

  /** Builds the activity-retained component (Hilt calls it retainedComponentBuilder). */
  public abstract ActivityRetainedBuilder fragmentComponentBuilder();

  /**
   * Hilt's retained manager builds each activity-retained component through this call, so it must
   * return a new ActivityRetainedBuilder.
   */
  @Override
  public ActivityRetainedBuilder retainedComponentBuilder() {
    return fragmentComponentBuilder();
  }

  /**
   * Hilt's FragmentGetContextFix reads this set as its flag, so the set that getLaunchedActivities
   * returns decides that behaviour.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return getLaunchedActivities();
  }

  /**
   * HomeScreenWidgetComponent names this method inject, and it is routed to injectWidget.
   */
  @Override
  public void inject(HomeScreenWidgetProvider widgetProvider) {
    injectWidget(widgetProvider);
  }
}
