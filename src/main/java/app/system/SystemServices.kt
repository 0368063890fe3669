/*
 * Typed Context shortcuts that look up and cast the alarm and search system services on every
 * property read.
 */
package app.system

import android.app.AlarmManager
import android.app.SearchManager
import android.content.Context

val Context.alarmManager: AlarmManager
    get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

val Context.searchManager: SearchManager
    get() = getSystemService(Context.SEARCH_SERVICE) as SearchManager
