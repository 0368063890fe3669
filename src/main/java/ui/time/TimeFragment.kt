/*
 * Lets the user set, replace or delete a timed reminder for one stored table, identified by the id
 * given to create. When the view is created, the table is loaded from TableRepository. Its
 * notificationId, nonzero while a reminder exists, drives the subtitle, the pickers' starting
 * values and the delete item's visibility. Saving cancels any existing alarm, schedules an exact
 * notification for the picked date and time, stores the new id and formatted date on the table,
 * and leaves through the Router. Deleting updates the table and cancels the alarm whose
 * PendingIntent matches by receiver and request code.
 */
package ui.time

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.quaronix.evvaria.R
import com.quaronix.listsformagazine.db.entity.TableEntity
import com.quaronix.listsformagazine.ui.screen.time.NotificationReceiver
import com.quaronix.listsformagazine.ui.view.ScaledButton
import app.copy.fragmentArgument
import app.date.parseDateTime
import navigation.Router
import app.repository.TableRepository
import app.system.SystemServices
import app.ui.extensions.getAppCompatActivity
import app.ui.extensions.scheduleExactNotification
import app.ui.extensions.showToastRes
import app.ui.extensions.withImmutableFlag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TimeFragment : BaseFragment(R.layout.activity_time) {

    @Inject lateinit var router: Router

    @Inject lateinit var repository: TableRepository

    /**
     * Set only through create.
     */
    private var currentTableId: Long by fragmentArgument()

    /**
     * Zero means no reminder. Any other value is the request code of the alarm's PendingIntent and
     * the id handed to scheduleExactNotification.
     */
    private var notificationId = 0
    /**
     * Assigned when the load finishes. cancelNotification relies on it, and it is reached only
     * once notificationId is nonzero, which the load sets together with this field.
     */
    private lateinit var table: TableEntity

    /**
     * Kept so that visibility can be updated when the load finishes after the menu was built; it
     * is dropped with the view.
     */
    private var deleteMenuItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.time_menu, menu)
        deleteMenuItem = menu.findItem(R.id.action_delete)
        // The load may finish before or after the menu is built, so visibility is set here from
        // the current notificationId as well as after loading.
        updateDeleteVisibility()
    }

    override fun onDestroyView() {
        deleteMenuItem = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Returns true so the superclass does not handle the up arrow as well.
                router.exit()
                return true
            }
            R.id.action_delete -> {
                // Clears the reminder and cancels its alarm, then closes the screen and confirms
                // with a toast.
                cancelNotification()
                router.exit()
                showToastRes(this, R.string.activity_time_notification_delete)
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // actionBar is null when the host is not an AppCompatActivity, and the subtitle updates
        // below are then skipped.
        val actionBar = getAppCompatActivity(this)?.run {
            setSupportActionBar(findViewById(R.id.activityTimeToolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHasOptionsMenu(true)
            this.supportActionBar
        }
        requireView().findViewById<TimePicker>(R.id.activityTimeTimePicker).setIs24HourView(true)
        val id = currentTableId
        requireView().findViewById<ScaledButton>(R.id.activityTimeSave).setOnClickListener {
            saveReminder()
        }
        launch {
            val table = repository.getById(id)
            // No table for the id: an error toast is shown and the screen is left.
            if(table == null) {
                showToastRes(this@TimeFragment, R.string.time_activity_some_error)
                router.exit()
            } else {
                this@TimeFragment.table = table
                notificationId = table.notificationId
                updateDeleteVisibility()
                if (notificationId != 0) {
                    val reminder = table.notificationDate
                    actionBar?.subtitle = reminder
                    // The stored text is parsed with the same date_format pattern that
                    // saveReminder formats it with; if parsing returns null, the pickers keep
                    // their defaults.
                    val dateTime = reminder.parseDateTime(
                        getString(R.string.date_format)
                    )
                    if (dateTime != null) {
                        with(requireView().findViewById<TimePicker>(R.id.activityTimeTimePicker)) {
                            currentHour = dateTime.hour
                            currentMinute = dateTime.minute
                        }
                        // DatePicker months count from 0 while monthValue counts from 1, so March
                        // (3) is passed as 2.
                        requireView().findViewById<DatePicker>(R.id.activityTimeDatePicker)
                            .updateDate(
                                dateTime.year,
                                dateTime.monthValue - 1,
                                dateTime.dayOfMonth
                            )
                    }
                } else {
                    actionBar?.setSubtitle(R.string.no_remainder)
                }
            }
        }
    }

    /**
     * Stores the table after removeNotification, then builds an intent to NotificationReceiver
     * with notificationId as request code. AlarmManager.cancel removes an alarm whose
     * PendingIntent matches it.
     */
    private fun cancelNotification() {
        table.removeNotification()
        repository.update(table)
        val intent =
            Intent(requireContext(), NotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            requireContext().applicationContext,
            notificationId,
            intent,
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        context?.let {
            SystemServices.getAlarmManager(it)?.cancel(pendingIntent)
        }
    }

    private fun saveReminder() {
        // A tap before the list has loaded does nothing.
        if (!this::table.isInitialized) return
        // An existing reminder is cancelled before a new id replaces notificationId, because the
        // old id is needed to match its alarm.
        if (notificationId != 0) {
            cancelNotification()
        }
        // The current time doubles as a unique notification id
        notificationId = Calendar.getInstance().time.time.toInt()
        val month = requireView().findViewById<DatePicker>(R.id.activityTimeDatePicker).month
        val day = requireView().findViewById<DatePicker>(R.id.activityTimeDatePicker).dayOfMonth
        val year = requireView().findViewById<DatePicker>(R.id.activityTimeDatePicker).year
        val hour = requireView().findViewById<TimePicker>(R.id.activityTimeTimePicker).currentHour
        val minute =
            requireView().findViewById<TimePicker>(R.id.activityTimeTimePicker).currentMinute
        // Calendar.set leaves the current seconds and milliseconds in place, so the trigger time
        // falls somewhere inside the picked minute, not at its start.
        val timeInMillis = Calendar.getInstance()
            .apply {
                set(year, month, day, hour, minute)
            }.timeInMillis
        // A time before now, for example today's date with an hour already past, gets a toast, and
        // nothing new is scheduled or stored.
        if (timeInMillis < System.currentTimeMillis()) {
            showToastRes(this, R.string.activity_time_set_time_in_past)
        } else {
            context?.let {
                scheduleExactNotification(
                    context = it,
                    table = table,
                    notificationId = notificationId,
                    timeInMillis = timeInMillis
                )
            }
            // Stores a copy with the new id and the date formatted with date_format, the pattern
            // onViewCreated parses, so reopening the screen restores the pickers.
            repository.update(
                table.copy(
                    updateAt = System.currentTimeMillis(),
                    notificationId = notificationId,
                    notificationDate = SimpleDateFormat(
                        getString(R.string.date_format),
                        Locale.getDefault()
                    ).format(timeInMillis)
                )
            )
            router.exit()
        }
    }

    private fun updateDeleteVisibility() {
        // Delete is offered only while a reminder exists.
        deleteMenuItem?.isVisible = notificationId != 0
    }

    /**
     * Create instances through create so the table id is set before use.
     */
    companion object Factory {
        fun create(id : Long) = TimeFragment().apply {
            currentTableId = id
        }
    }

}
