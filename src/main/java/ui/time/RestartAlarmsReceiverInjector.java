/*
 * Sets RestartAlarmsReceiver's repository field from the given TableRepository. The private
 * constructor means callers only use the static method.
 */
package ui.time;

import com.quaronix.listsformagazine.ui.screen.time.RestartAlarmsReceiver;

import app.repository.TableRepository;

/** Writes RestartAlarmsReceiver's injected field. */
public final class RestartAlarmsReceiverInjector {
  private RestartAlarmsReceiverInjector() {
  }

  public static void injectRepository(RestartAlarmsReceiver instance, TableRepository repository) {
    instance.repository = repository;
  }
}
