/*
 * Fills a RestartAlarmsReceiver's fields through the application component's injectAlarmReceiver,
 * found via Hilt's BroadcastReceiverComponentManager, when onReceive runs; one successful
 * injection marks the instance done, so later broadcasts skip the lookup.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronix.listsformagazine.ui.screen.time.RestartAlarmsReceiver;

import app.component.AppComponentBase;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** RestartAlarmsReceiver's base: injects it through the application component before it runs. */
public abstract class RestartAlarmsReceiverBase extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void inject(Context context) {
        // Double-checked locking: the volatile read avoids the lock once injected, and the
        // re-check under the lock keeps concurrent first calls from injecting twice.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((AppComponentBase) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectAlarmReceiver((RestartAlarmsReceiver) UnsafeCasts.unsafeCast(this));
                    // Reached only when injectAlarmReceiver returns normally; a throw leaves the
                    // flag false for a retry.
                    injected = true;
                }
            }
        }
    }

    /** Subclasses call this first, so their injected fields are set. */
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
