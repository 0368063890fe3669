/*
 * Reschedules stored reminders when its broadcast arrives. The repository supplies the entries
 * that carry a notification. Each one is re-armed through scheduleExactNotification, but only if
 * its notification id and date are set, the date parses with the app's date format, and it lies in
 * the future; other entries are skipped while the loop continues.
 */
package com.quaronix.listsformagazine.ui.screen.time

import android.content.Context
import android.content.Intent
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import app.repository.TableRepository
import app.ui.extensions.scheduleExactNotification
import java.text.ParsePosition
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import receiver.RestartAlarmsReceiverBase

class RestartAlarmsReceiver: RestartAlarmsReceiverBase(), CoroutineScope {

    private val coroutineScope = CoroutineScopeProvider()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    @Inject
    lateinit var repository: TableRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Nothing can be scheduled without a context, so the receiver stops after the base
        // handling.
        if (context == null) return

        val simpleDateFormat = SimpleDateFormat(context.getString(R.string.date_format))
        launch {
            val entities = repository.getWithNotification()
            // Skip entries that cannot be rescheduled, keep going with the rest
            entities.forEach {
                if (it.notificationId == 0 ||
                    it.notificationDate.isEmpty()
                ) return@forEach

                // The ParsePosition overload returns null rather than throwing on text it cannot
                // parse, so such an entry is just skipped.
                val date = simpleDateFormat.parse(it.notificationDate, ParsePosition(0))?.time ?: return@forEach
                // Reminders whose time has already passed are dropped, not fired late.
                if (date < System.currentTimeMillis()) return@forEach
                scheduleExactNotification(context, it, it.notificationId, date)
            }
        }

    }
}
