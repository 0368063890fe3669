/*
 * Sets NotificationReceiver's repository field from the given TableRepository. The private
 * constructor means callers only use the static method.
 */
package ui.time;

import com.quaronix.listsformagazine.ui.screen.time.NotificationReceiver;

import app.repository.TableRepository;

/** Writes NotificationReceiver's injected field. */
public final class NotificationReceiverInjector {
  private NotificationReceiverInjector() {
  }

  public static void injectRepository(NotificationReceiver instance, TableRepository repository) {
    instance.repository = repository;
  }
}
