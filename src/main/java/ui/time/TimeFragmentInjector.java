/*
 * Two independent static setters write TimeFragment's router and repository fields directly, so a
 * caller can set them in either order.
 */
package ui.time;

import app.repository.TableRepository;
import navigation.Router;

/** Writes TimeFragment's injected fields. */
public final class TimeFragmentInjector {
  private TimeFragmentInjector() {
  }

  public static void setRouter(TimeFragment instance, Router router) {
    instance.router = router;
  }

  public static void setRepository(TimeFragment instance, TableRepository repository) {
    instance.repository = repository;
  }
}
