/*
 * Robolectric tests drive the main screen's reminder flow from setting and replacing a reminder
 * through deleting it, firing it and restoring it after a reboot. Each test seeds lists through
 * AppRobot, launches MainActivity and acts through the real views. It then checks three places:
 * the shadow AlarmManager's scheduled alarms, the shadow NotificationManager's posted
 * notifications, and the list's database row read back through list(). Stored dates are compared
 * through format(), which uses the app's own date_format string and the default locale, so the
 * checks follow whatever pattern the app writes.
 */
package jobs.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.list.ListTarget;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import com.quaronix.listsformagazine.ui.screen.time.NotificationReceiver;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import testing.AppRobot;

/** Reminders on a list, with Robolectric's alarm and notification services as the system. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm the app sets, so tests can read its type, trigger time and
     * PendingIntent without a real clock.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    @Before
    public void exactAlarmsAllowed() {
        // The user has let the app set exact alarms (Android 12+ asks for it).
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    // ---- job 1: set ----

    @Test
    public void savingAReminderSchedulesAnExactAlarmAndTheCardShowsIt() {
        long list = AppRobot.seedList("Groceries", "Milk", "Bread");
        MainActivity activity = AppRobot.launch().get();
        Calendar at = tomorrowAt(18, 30);

        setReminder(activity, at);

        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Times are compared in whole minutes because the pickers set only hour and minute, so
        // seconds the app leaves in the trigger time don't fail the check.
        assertEquals(at.getTimeInMillis() / 60000, alarm.triggerAtTime / 60000);
        // The PendingIntent's saved Intent is what the system would deliver at trigger time.
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fires.getComponent().getClassName());
        assertEquals(list, fires.getLongExtra("notification_table_id", 0));
        TableEntity row = list(list);
        // A nonzero notification id marks the row as having a reminder; the past-time and delete
        // tests expect 0 when there is none.
        assertNotEquals(0, row.getNotificationId());
        assertEquals(format(at), row.getNotificationDate());
        assertTrue(activity.findViewById(R.id.mainItemNotification).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainItemTime).getVisibility());
    }

    @Test
    public void aTimeInThePastShowsTheMessageAndSchedulesNothing() {
        long list = AppRobot.seedList("Groceries", "Milk");
        MainActivity activity = AppRobot.launch().get();
        // Tomorrow minus two days is yesterday at 10:00, which is in the past whatever the current
        // time of day.
        Calendar yesterday = tomorrowAt(10, 0);
        yesterday.add(Calendar.DAY_OF_MONTH, -2);

        setReminder(activity, yesterday);

        assertEquals(app.getString(R.string.activity_time_set_time_in_past), ShadowToast.getTextOfLatestToast());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, list(list).getNotificationId());
        // A Save button that is still shown means the reminder screen stayed open after the
        // rejected time.
        assertTrue(activity.findViewById(R.id.activityTimeSave).isShown());
    }

    @Test
    public void savingAgainReplacesTheEarlierAlarm() {
        long list = AppRobot.seedList("Groceries", "Milk");
        MainActivity activity = AppRobot.launch().get();
        setReminder(activity, tomorrowAt(18, 30));
        Calendar later = tomorrowAt(20, 0);

        setReminder(activity, later);

        assertEquals(1, alarms.getScheduledAlarms().size());
        // Only the second time survives, so the first save's alarm was replaced rather than kept
        // alongside.
        assertEquals(later.getTimeInMillis() / 60000, alarms.getScheduledAlarms().get(0).triggerAtTime / 60000);
        assertEquals(format(later), list(list).getNotificationDate());
    }

    @Test
    public void aSaveTappedBeforeTheListHasLoadedDoesNothing() {
        AppRobot.seedList("Groceries", "Milk");
        MainActivity activity = AppRobot.launch().get();
        // Save, for tomorrow, is tapped as the reminder screen is made, before its list has come from the database.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // The callback runs for every fragment whose view is created, so views without a
                // Save button are skipped.
                View save = v.findViewById(R.id.activityTimeSave);
                if (save == null) return;
                Calendar at = tomorrowAt(18, 30);
                ((DatePicker) v.findViewById(R.id.activityTimeDatePicker))
                        .updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
                // The click runs synchronously inside view creation, before any database load can
                // have delivered the list, and must schedule nothing.
                save.performClick();
            }
        }, true);

        // Opening the reminder screen creates its fragment view, which triggers the callback
        // registered above.
        AppRobot.click(activity, R.id.mainItemNotificationLayout);

        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(activity.findViewById(R.id.activityTimeSave).isShown());
    }

    // ---- job 2: delete ----

    @Test
    public void theDeleteMenuCancelsTheAlarmAndClearsTheReminder() {
        long list = AppRobot.seedList("Groceries", "Milk");
        MainActivity activity = AppRobot.launch().get();
        setReminder(activity, tomorrowAt(18, 30));

        AppRobot.click(activity, R.id.mainItemNotificationLayout);
        Toolbar toolbar = activity.findViewById(R.id.activityTimeToolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_delete).isVisible());
        // performIdentifierAction runs the menu handler as a tap would; the following idle lets
        // the cancel and database update finish.
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AppRobot.idle();

        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, list(list).getNotificationId());
        // A cleared reminder stores an empty date string, not null.
        assertEquals("", list(list).getNotificationDate());
        assertEquals(app.getString(R.string.activity_time_notification_delete), ShadowToast.getTextOfLatestToast());
    }

    // ---- job 3: fire ----

    @Test
    public void atTheAlarmTimeTheNotificationListsTheItemsAndOpensTheList() throws Exception {
        long list = AppRobot.seedList("Groceries", "Milk", "Bread");
        MainActivity activity = AppRobot.launch().get();
        Calendar at = tomorrowAt(18, 30);
        setReminder(activity, at);
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(notifications.getAllNotifications().isEmpty());
        // The shadow clock is moved forward to the trigger time so the receiver sees the expected
        // current time; the difference is positive because the alarm is tomorrow.
        ShadowSystemClock.advanceBy(Duration.ofMillis(alarm.triggerAtTime - System.currentTimeMillis()));
        alarms.fireAlarm(alarm);
        // The notification may be posted after further work in the receiver, so the test polls
        // instead of checking right away.
        AppRobot.waitFor(() -> !notifications.getAllNotifications().isEmpty());
        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        assertEquals(NotificationReceiver.CHANNEL_ID, shown.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(NotificationReceiver.CHANNEL_ID));
        assertEquals("Groceries", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Items appear as separate text lines in their seeded order, and the list name is the
        // title.
        assertEquals(List.of("Milk", "Bread"), texts(shown.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
        // Firing clears the reminder from the row, as if it had been deleted.
        assertEquals(0, list(list).getNotificationId());

        // Sending the content intent is what a tap on the notification does; the application
        // shadow captures the resulting activity start.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The deep-link payload carries the list id, and relaunching with the same intent must
        // show that list's items.
        ListTarget.EvvaRiaTarget target = opened.getParcelableExtra("INNER_DEEP_LINK_PAYLOAD");
        assertEquals(list, target.getListId());
        MainActivity onList = AppRobot.launch(opened).get();
        assertTrue(AppRobot.visibleTexts(onList).containsAll(List.of("Milk", "Bread")));
    }

    // ---- job 4: reboot ----

    @Test
    public void afterARebootEveryFutureReminderIsScheduledAgainAndNoPastOne() {
        Calendar future = tomorrowAt(9, 15);
        Calendar past = tomorrowAt(9, 15);
        // Two days before tomorrow is yesterday at 9:15, a reminder that has already passed.
        past.add(Calendar.DAY_OF_MONTH, -2);
        long otherPattern = AppRobot.seedList("Garden", "Seeds");
        long coming = AppRobot.seedList("Groceries", "Milk");
        long gone = AppRobot.seedList("Hardware", "Nails");
        // remind() writes the rows directly, so no alarm exists before the boot broadcast and any
        // alarm seen afterwards comes from the restore.
        remind(coming, 4242, future);
        remind(gone, 4343, past);
        // A date stored in another pattern (another locale's) is skipped; the rest are still restored.
        TableEntity garden = list(otherPattern);
        garden.setNotificationId(4141);
        // If this date parsed, its far-future time would be scheduled too, and the single-alarm
        // check below would fail.
        garden.setNotificationDate("2099-01-01 09:15");
        update(garden);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRobot.waitFor(() -> !alarms.getScheduledAlarms().isEmpty());

        // Exactly one alarm: the future list only, with neither the past nor the unparseable one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // Exact equality holds because tomorrowAt zeroes seconds and milliseconds, so the stored
        // minute-level date parses back to the same instant.
        assertEquals(future.getTimeInMillis(), alarm.triggerAtTime);
        // The request code comes from the stored notification id.
        assertEquals(4242, shadowOf(alarm.operation).getRequestCode());
        assertEquals(coming, shadowOf(alarm.operation).getSavedIntent().getLongExtra("notification_table_id", 0));
    }

    // ---- helpers ----

    /** Taps the first card's bell, picks [at] on the reminder screen and saves. */
    private static void setReminder(MainActivity activity, Calendar at) {
        AppRobot.click(activity, R.id.mainItemNotificationLayout);
        DatePicker date = activity.findViewById(R.id.activityTimeDatePicker);
        // DatePicker months are zero-based like Calendar's, so the values pass through unchanged.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        TimePicker time = activity.findViewById(R.id.activityTimeTimePicker);
        time.setHour(at.get(Calendar.HOUR_OF_DAY));
        time.setMinute(at.get(Calendar.MINUTE));
        AppRobot.click(activity, R.id.activityTimeSave);
    }

    private static Calendar tomorrowAt(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        // Adding a day before setting the time lets Calendar roll over month and year, e.g. 31
        // January becomes 1 February; any time tomorrow is later than now.
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }

    private String format(Calendar at) {
        // This uses the same pattern resource the app stores dates with, so expected strings match
        // whatever locale the test runs in.
        return new SimpleDateFormat(app.getString(R.string.date_format), Locale.getDefault()).format(at.getTime());
    }

    /**
     * Marks a list as reminded at [at] directly in the database, bypassing the UI and the alarm
     * service.
     */
    private void remind(long list, int notificationId, Calendar at) {
        TableEntity row = list(list);
        row.setNotificationId(notificationId);
        row.setNotificationDate(format(at));
        update(row);
    }

    /**
     * Each helper opens its own database through AppRobot and closes it in finally, so no
     * connection outlives the call.
     */
    private static void update(TableEntity row) {
        MainDatabase db = AppRobot.database();
        try {
            db.tableDao().update(row);
        } finally {
            db.close();
        }
    }

    /**
     * The returned entity is a snapshot; later changes need update() to reach the database.
     */
    private static TableEntity list(long id) {
        MainDatabase db = AppRobot.database();
        try {
            return db.tableDao().findById(id);
        } finally {
            db.close();
        }
    }

    /**
     * Asserting non-null first makes a notification without text lines fail as an assertion
     * instead of a NullPointerException.
     */
    private static List<String> texts(CharSequence[] lines) {
        assertNotNull(lines);
        return Arrays.stream(lines).map(CharSequence::toString).toList();
    }
}
