/*
 * Service-level component: HomeWidgetItemFactoryServiceComponent's inject method forwards to
 * injectService, which a subclass implements.
 */
package app.component;

import com.quaronix.listsformagazine.widget.HomeWidgetItemFactoryService;
import com.quaronix.listsformagazine.widget.HomeWidgetItemFactoryServiceComponent;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** One per service instance. */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent,
    HomeWidgetItemFactoryServiceComponent {

  public abstract void injectService(HomeWidgetItemFactoryService service);

  /**
   * This bridge adds nothing beyond the rename from inject to injectService.
   */
  @Override
  public void inject(HomeWidgetItemFactoryService service) {
    injectService(service);
  }
}
