package app.system

import android.app.AlarmManager
import android.app.SearchManager
import android.content.Context

/**
 * The same system services as the Context extensions in SystemServices.kt, for callers that pass
 * the context as an argument.
 */
object SystemServices {

	@JvmStatic
	fun getAlarmManager(context: Context): AlarmManager = context.alarmManager

	@JvmStatic
	fun getSearchManager(context: Context): SearchManager = context.searchManager
}
