package testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.room.Room;
import app.module.DataModule;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives the launched app as a user does: start, tap, read what the screen shows. */
public final class AppRobot {
    private AppRobot() {}

    /** Starts MainActivity from the launcher intent, as Android does, and lets the screen settle. */
    public static ActivityController<MainActivity> launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Runs what the main looper has queued, and lets background work (Room, IO) land. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Background work lands late on a loaded machine: idles until [done] holds, or gives up (~10 s). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) idle();
    }

    /** A second connection to the app's own database file, for putting rows in and reading them back. */
    public static MainDatabase database() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), MainDatabase.class,
                DataModule.DATABASE_NAME).allowMainThreadQueries().build();
    }

    /** A list (isNotItem) or folder (isListOfList) row, or an item row when both are false. */
    public static TableEntity row(long parentId, String name, boolean folder, boolean list, int position) {
        long now = System.currentTimeMillis();
        return new TableEntity(0, now, now, parentId, name, 0, folder, list || folder, false, 0, 0, 0,
                "", position);
    }

    /** Inserts a root list with its items and returns the list's id. */
    public static long seedList(String name, String... items) {
        MainDatabase db = database();
        try {
            long id = db.tableDao().insertTable(row(-1, name, false, true, 0));
            for (int i = 0; i < items.length; i++) {
                db.tableDao().insertTable(row(id, items[i], false, false, i));
            }
            TableEntity list = db.tableDao().findById(id);
            list.setChildCount(items.length);
            db.tableDao().update(list);
            return id;
        } finally {
            db.close();
        }
    }

    /** Every visible TextView's text under the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The first shown view whose text is [text]. */
    public static View findText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with [id] and lets the app react. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }
}
