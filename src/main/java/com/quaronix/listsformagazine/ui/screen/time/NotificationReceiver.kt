/*
 * Posts the reminder for one table entry when its alarm broadcast arrives. The entry id comes from
 * the intent. Inside a coroutine, it loads the entry and its children, clears and saves the
 * entry's notification state, and posts a notification. The notification lists the child names,
 * and tapping it opens MainActivity with the entry's list target. If the entry or its target
 * cannot be resolved, nothing is posted and the entry is left unchanged.
 */
package com.quaronix.listsformagazine.ui.screen.time

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider
import com.quaronix.listsformagazine.ui.MainActivity
import app.repository.TableRepository
import deeplink.toListTarget
import app.ui.extensions.withImmutableFlag
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import receiver.NotificationReceiverBase

class NotificationReceiver: NotificationReceiverBase(), CoroutineScope {

    private val coroutineScope = CoroutineScopeProvider()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    @Inject
    lateinit var repository: TableRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // A missing extra yields 0, which is then looked up like any other id.
        val id = intent.getLongExtra(NOTIFICATION_TABLE_ID_TAG, 0L)

        launch {
            // Either early return ends the coroutine before the entry's notification state is
            // cleared.
            val entity = repository.getById(id) ?: return@launch
            val listTarget = entity.toListTarget() ?: return@launch

            val intentCall = Intent(context, MainActivity::class.java)
            intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intentCall.putExtra("INNER_DEEP_LINK_PAYLOAD", listTarget)

            // The request code is the id truncated to Int, so different entries usually get
            // separate PendingIntents instead of overwriting each other's deep-link extra;
            // FLAG_ONE_SHOT lets the tap fire once.
            val pendingCall = PendingIntent.getActivity(
                context,
                id.toInt(),
                intentCall,
                withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
            )

            val listInner = repository.getByParentId(id)

            // The expanded style shows each child name on its own line, while the builder joins
            // the same names for the collapsed text; children "Milk" and "Bread" give
            // "Milk\nBread\n", trailing newline included.
            val style = NotificationCompat.InboxStyle()
            val stringBuilder = StringBuilder()
            run {
                listInner.forEach {
                    val line = it.name + "\n"
                    stringBuilder.append(line)
                    style.addLine(it.name)
                }
            }

            // The entry is stored with its notification cleared before anything is shown.
            entity.removeNotification()
            repository.update(entity)

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26; recreating the same channel id on every alarm does
            // not reset importance or lights the user has since changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    "Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)
                channel.lightColor = Color.BLUE
                channel.enableLights(true)
                channel.setShowBadge(true)

                manager.createNotificationChannel(channel)
            }

            // The builder's sound is used only below API 26; from then on the channel's settings
            // govern sound.
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notification = NotificationCompat.Builder(
                context.applicationContext,
                CHANNEL_ID
            ).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(entity.name)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingCall)
                .setContentText(stringBuilder.toString())
                .setStyle(style)
                .setSound(alarmSound)

            // Tag plus the entry id identify the notification, so a second alarm for the same
            // entry replaces the first.
            manager.notify(
                CHANNEL_ID,
                entity.id.toInt(),
                notification.build()
            )
        }
    }

    companion object {
        const val NOTIFICATION_TABLE_ID_TAG = "notification_table_id"
        const val CHANNEL_ID = "10374234"
    }

}
