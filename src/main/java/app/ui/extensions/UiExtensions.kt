/*
 * Context and View helpers for system services, the soft keyboard, themed contexts and exact
 * notification alarms. scheduleExactNotification wraps a broadcast to NotificationReceiver,
 * carrying the table id, in a PendingIntent and hands it to the AlarmManager.
 */
package app.ui.extensions

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import app.system.alarmManager
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.ui.screen.time.NotificationReceiver

fun Context.getConnectivityManager() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
fun Context.getInputMethodManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun View.hideKeyboard() {
	context.getInputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
	// Focus is requested first so the input method has a focused view to attach to.
	requestFocus()
	context.getInputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Wraps the application context, not this one, so only the theme comes from the call.
 */
fun Context.createThemedContext(@StyleRes themeId: Int): Context = ContextThemeWrapper(applicationContext,
                                                                         themeId)

fun Context.scheduleExactNotification(table: TableEntity, code: Int, timeInMillis: Long) {
	val notificationIntent = Intent(this, NotificationReceiver::class.java)
	notificationIntent.putExtra("notification_table_id", table.id)
	// The request code keeps alarms for different codes apart; FLAG_UPDATE_CURRENT replaces the
	// extras of an existing matching PendingIntent.
	val pendingIntent = PendingIntent.getBroadcast(
		applicationContext, code, notificationIntent,
		withImmutableFlag(
			PendingIntent.FLAG_UPDATE_CURRENT
		)
	)
	val alarmManager = this.alarmManager
	// On API 23 and above the alarm may also fire while the device is idle.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		alarmManager.setExactAndAllowWhileIdle(
			AlarmManager.RTC_WAKEUP, timeInMillis,
			pendingIntent
		)
	} else {
		alarmManager.setExact(
			AlarmManager.RTC_WAKEUP, timeInMillis,
			pendingIntent
		)
	}
}
