/*
 * Robolectric tests of app start. Lists are seeded and MainActivity is launched through AppRobot,
 * then the tests check the visible texts and the fragment in main_container. Two tests build the
 * old database "Base" with writeOldDatabase and clear main_preferences. They then rerun
 * Application.onCreate with startProcessAgain and read MainDatabase through tableDao. The
 * deep-link test passes an EvvaRiaTarget both at launch and as a new intent. Every database opened
 * here is closed in a finally block.
 */
package com.quaronix.listsformagazine;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import androidx.fragment.app.Fragment;
import app.database.DatabaseHelper;
import app.evvaria.ui.EvvaRiaFragment;
import app.list.ListTarget;
import app.lists.view.MainFragment;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import testing.AppRobot;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchShowsRootListsFromTheDatabase() {
        // The list is in the database before launch, so the main screen has to load it from there.
        AppRobot.seedList("Молоко и хлеб", "молоко", "хлеб");
        MainActivity activity = AppRobot.launch().get();
        // The failure message is the whole list of visible texts, so a failure shows what was on
        // screen.
        assertTrue(AppRobot.visibleTexts(activity).toString(),
                AppRobot.visibleTexts(activity).contains("Молоко и хлеб"));
        assertTrue(currentFragment(activity) instanceof MainFragment);
    }

    @Test
    public void firstStartImportsTheOldDatabaseOnce() {
        // What the old version leaves behind: its database "Base", and none of this version's settings.
        AppRobot.idle();
        // Pending work runs first, so nothing queued earlier can run after the preferences are
        // cleared.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_preferences", 0).edit().clear().commit();
        writeOldDatabase();
        startProcessAgain();

        MainDatabase db = AppRobot.database();
        try {
            // A parent id of -1 means the top level, both here and in the other tests.
            List<TableEntity> lists = db.tableDao().getChildren(-1);
            assertEquals(1, lists.size());
            TableEntity list = lists.get(0);
            assertEquals("Продукты", list.getName());
            // From list_1's two rows: сыр is marked 1 and чай is marked 0, giving 2 children and 1
            // checked.
            assertEquals(2, list.getChildCount());
            assertEquals(1, list.getCheckedCount());
            List<String> items = new ArrayList<>();
            for (TableEntity item : db.tableDao().getChildren(list.getId())) {
                // The suffix "+" means checked and "-" means unchecked, so "сыр+" checks the name
                // and the flag together.
                items.add(item.getName() + (item.getChecked() ? "+" : "-"));
            }
            assertTrue(items.toString(), items.contains("сыр+") && items.contains("чай-"));
        } finally {
            db.close();
        }
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("Base").exists());

        // A later start finds the migration done and imports nothing again, even from an old file.
        writeOldDatabase();
        startProcessAgain();
        db = AppRobot.database();
        try {
            assertEquals(1, db.tableDao().getChildren(-1).size());
        } finally {
            db.close();
        }
    }

    @Test
    public void anOldDatabaseThatCannotBeReadIsKeptForTheNextStart() {
        AppRobot.idle();
        RuntimeEnvironment.getApplication().getSharedPreferences("main_preferences", 0).edit().clear().commit();
        writeOldDatabase();
        // MAIN_TABLE still names list_1, but the table is renamed away, so the import cannot read
        // the items.
        SQLiteDatabase old = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        old.execSQL("ALTER TABLE list_1 RENAME TO list_1_away");
        old.close();
        startProcessAgain();

        // The list's table could not be read: the old file stays, and nothing was imported.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("Base").exists());
        MainDatabase db = AppRobot.database();
        try {
            // Not even the list row from MAIN_TABLE is kept, so the failed import leaves nothing
            // half-done.
            assertEquals(0, db.tableDao().getChildren(-1).size());
        } finally {
            db.close();
        }

        // The table is renamed back. The next start then imports the list and deletes Base, which
        // shows the failed run did not mark the import as done.
        old = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        old.execSQL("ALTER TABLE list_1_away RENAME TO list_1");
        old.close();
        startProcessAgain();
        db = AppRobot.database();
        try {
            assertEquals("Продукты", db.tableDao().getChildren(-1).get(0).getName());
        } finally {
            db.close();
        }
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("Base").exists());
    }

    @Test
    public void deepLinkOpensTheListAboveTheMainScreen() {
        // seedList returns the new list's id, which becomes the deep-link target.
        long id = AppRobot.seedList("Дача", "лопата");
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("INNER_DEEP_LINK_PAYLOAD", new ListTarget.EvvaRiaTarget(id));
        ActivityController<MainActivity> controller = AppRobot.launch(intent);
        MainActivity activity = controller.get();
        assertTrue(currentFragment(activity) instanceof EvvaRiaFragment);
        assertTrue(AppRobot.visibleTexts(activity).contains("лопата"));

        // Back has to reach MainFragment, which shows the list was opened above the main screen,
        // not in its place.
        activity.onBackPressed();
        AppRobot.idle();
        assertTrue(currentFragment(activity) instanceof MainFragment);

        long other = AppRobot.seedList("Аптека", "бинт");
        // newIntent goes to the running activity, so a second deep link opens its list without a
        // relaunch.
        controller.newIntent(new Intent().putExtra("INNER_DEEP_LINK_PAYLOAD", new ListTarget.EvvaRiaTarget(other)));
        AppRobot.idle();
        assertTrue(AppRobot.visibleTexts(activity).contains("бинт"));
    }

    private static Fragment currentFragment(MainActivity activity) {
        // The current screen is whichever fragment sits in main_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The old app's database "Base" (version 2): one row a list in MAIN_TABLE, its items in a table of their own. */
    private static void writeOldDatabase() {
        // CREATE TABLE list_1 has no IF NOT EXISTS, so this works only when Base has no list_1
        // yet. In the first test, the successful import deletes Base between the two calls.
        SQLiteDatabase old = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues list = new ContentValues();
        list.put("LIST_NAME", "Продукты");
        // "индификатор" holds the name of the list's item table, so it must match the list_1
        // created below.
        list.put("индификатор", "list_1");
        list.put("notId", 0);
        list.put("notDate", "");
        old.insert("MAIN_TABLE", null, list);
        old.execSQL("CREATE TABLE list_1 (_id INTEGER PRIMARY KEY AUTOINCREMENT, Item TEXT, отмечен INTEGER)");
        old.execSQL("INSERT INTO list_1 (Item, отмечен) VALUES (?, ?)", new Object[] {"сыр", 1});
        old.execSQL("INSERT INTO list_1 (Item, отмечен) VALUES (?, ?)", new Object[] {"чай", 0});
        old.close();
    }

    /** What Android does when the process starts again: the manifest's Application is created anew. */
    private static void startProcessAgain() {
        // onCreate runs again on the same Application instance. The second idle gives work posted
        // during the first pass its own pass.
        RuntimeEnvironment.getApplication().onCreate();
        AppRobot.idle();
        AppRobot.idle();
    }
}
