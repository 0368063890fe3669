/*
 * Narrows Hilt's service builder, so build returns ServiceComponentBase.
 */
package app.component;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** Hilt's ServiceComponentBuilder, building this app's component. */
public interface ServiceBuilder extends ServiceComponentBuilder {
  @Override
  ServiceBuilder service(Service service);

  @Override
  ServiceComponentBase build();
}
