/*
 * Drives the list editor from the launched main screen under Robolectric and checks the results by
 * reading the database afterwards. Each test opens the editor, either with the add button or by
 * long-pressing a list card and pressing edit. It then types into the title and text fields and
 * leaves by done, the FAB, back or close. Before reading rows, a test waits until the editor's
 * views have left the hierarchy. The helper children opens and closes its own database handle for
 * each query, and root lists are the rows whose parent id is -1.
 */
package jobs.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.AppRobot;

/** The list editor, driven from the launched app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class EditListTest {

    /** Job 1: add button, empty editor with the keyboard on the title, Done saves one item per line. */
    @Test
    public void newListFromAddButtonSavesTrimmedLinesAndShowsOnMain() {
        // Starts from an empty database, so the list saved here is the only root row.
        MainActivity activity = AppRobot.launch().get();
        AppRobot.click(activity, R.id.mainAddBtn);

        EditText title = activity.findViewById(R.id.editListTitle);
        EditText text = activity.findViewById(R.id.editListMainEdit);
        assertEquals("", title.getText().toString());
        assertEquals("", text.getText().toString());
        assertTrue(title.hasFocus());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The shadow of the input method manager records whether the app asked for the soft
        // keyboard, so this checks the keyboard request rather than a drawn keyboard.
        assertTrue(shadowOf(imm).isSoftInputVisible());

        title.setText("Party");
        // The text has padded lines, one empty line and one whitespace-only line, and only two
        // items are expected back: blank lines are dropped and the rest trimmed, so "  milk " is
        // saved as "milk".
        text.setText("  milk \n\n   \neggs");
        AppRobot.click(activity, R.id.editListDone);
        // The save finishes before the editor closes, so waiting for the close keeps the database
        // reads below from running too early.
        waitClosed(activity);

        List<TableEntity> roots = children(-1);
        assertEquals(1, roots.size());
        TableEntity list = roots.get(0);
        assertEquals("Party", list.getName());
        // The child count is stored on the list row itself and must match the two saved lines.
        assertEquals(2, list.getChildCount());
        assertEquals(List.of("milk", "eggs"), names(children(list.getId())));
        // The editor's views are gone and the main screen shows the new card by its title.
        assertNull(activity.findViewById(R.id.editListTitle));
        assertNotNull(AppRobot.findText(activity, "Party"));
    }

    /** Job 1, blank title through the FAB: the numbered default name; a second one gets the next number. */
    @Test
    public void blankTitleGetsNumberedDefaultName() {
        MainActivity activity = AppRobot.launch().get();
        // Each round adds one list with an untouched title, so the second blank title has to take
        // the number after the first.
        for (String line : new String[] {"bread", "salt"}) {
            AppRobot.click(activity, R.id.mainAddBtn);
            ((EditText) activity.findViewById(R.id.editListMainEdit)).setText(line);
            // The FAB saves the same way the done button does.
            AppRobot.click(activity, R.id.editListFab);
            waitClosed(activity);
        }
        List<String> names = names(children(-1));
        // Checks membership rather than order, and the list of names is the failure message.
        assertTrue(names.toString(), names.contains("Список 1") && names.contains("Список 2"));
    }

    /** Job 2: select one list on the main screen, edit: title and lines shown; saving updates items and counts. */
    @Test
    public void editSelectedListUpdatesItemsAndCounts() {
        // seedList returns the new list's id, and the tick on eggs is written before launch so the
        // test can see whether a tick survives the editor's rewrite of the items.
        long id = AppRobot.seedList("Shop", "milk", "eggs", "tea");
        MainDatabase db = AppRobot.database();
        TableEntity eggs = byName(db.tableDao().getChildren(id), "eggs");
        eggs.setChecked(true);
        db.tableDao().update(eggs);
        // The test handle is closed before the app opens its own.
        db.close();

        MainActivity activity = AppRobot.launch().get();
        // The long press selects the card, so the edit button acts on it.
        longPressCard(activity, "Shop");
        AppRobot.click(activity, R.id.mainEditBtn);

        EditText title = activity.findViewById(R.id.editListTitle);
        EditText text = activity.findViewById(R.id.editListMainEdit);
        assertEquals("Shop", title.getText().toString());
        // The editor's line order is not pinned by this test, so both sides are compared sorted.
        assertEquals(List.of("eggs", "milk", "tea"), sorted(text.getText().toString().split("\n")));

        // Keeps eggs and milk, drops tea and adds bread, so the expected totals afterwards are 3
        // items with 1 checked.
        text.setText("eggs\nbread\nmilk");
        title.setText("Shop 2");
        // Leaving by back also saves.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitClosed(activity);
        AppRobot.idle(); // the update's row writes are fire-and-forget

        TableEntity list = children(-1).get(0);
        // The id is unchanged, so the edit updated the existing list instead of creating a new
        // one.
        assertEquals(id, list.getId());
        assertEquals("Shop 2", list.getName());
        List<TableEntity> items = children(id);
        assertEquals(List.of("bread", "eggs", "milk"), sorted(names(items).toArray(new String[0])));
        // Eggs is matched by name across the rewrite and keeps its checked flag.
        assertTrue(byName(items, "eggs").getChecked());
        assertEquals(3, list.getChildCount());
        // Counts are recomputed from the new items: 3 children, and only eggs is checked.
        assertEquals(1, list.getCheckedCount());
    }

    /** Known slip: blanking an existing list's title saves the numbered default name, not a blank one. */
    @Test
    public void blankedTitleOnExistingListGetsDefaultName() {
        // Shop is the only root list, so the numbered default name starts at 1.
        AppRobot.seedList("Shop", "milk");
        MainActivity activity = AppRobot.launch().get();
        longPressCard(activity, "Shop");
        AppRobot.click(activity, R.id.mainEditBtn);
        ((EditText) activity.findViewById(R.id.editListTitle)).setText("");
        AppRobot.click(activity, R.id.editListDone);
        waitClosed(activity);
        AppRobot.idle();
        assertEquals("Список 1", children(-1).get(0).getName());
    }

    /** Job 3: close leaves without saving anything. */
    @Test
    public void closeDiscardsTheText() {
        long id = AppRobot.seedList("Shop", "milk");
        MainActivity activity = AppRobot.launch().get();
        longPressCard(activity, "Shop");
        AppRobot.click(activity, R.id.mainEditBtn);
        ((EditText) activity.findViewById(R.id.editListTitle)).setText("Other");
        ((EditText) activity.findViewById(R.id.editListMainEdit)).setText("bread");
        // Close does no background work, so the checks follow at once without waitClosed.
        AppRobot.click(activity, R.id.editListClose);

        assertNull(activity.findViewById(R.id.editListTitle));
        assertEquals("Shop", children(-1).get(0).getName());
        // Both the title and the items are the seeded ones.
        assertEquals(List.of("milk"), names(children(id)));
    }

    /** The editor closes only after its save has run; on a loaded machine that takes a while. */
    private static void waitClosed(Activity activity) {
        // waitFor polls the condition, and the assertion after it fails with a named message if
        // the editor is still open.
        AppRobot.waitFor(() -> activity.findViewById(R.id.editListTitle) == null);
        assertNull("editor still open", activity.findViewById(R.id.editListTitle));
    }

    private static void longPressCard(Activity activity, String name) {
        // Waits for the card text because the main list fills in after launch.
        AppRobot.waitFor(() -> AppRobot.findText(activity, name) != null);
        RecyclerView recycler = activity.findViewById(R.id.evvaRiaRecycler);
        // Only attached children of the recycler are searched, so the card must be laid out on
        // screen.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            android.view.View card = recycler.getChildAt(i);
            android.widget.TextView title = card.findViewById(R.id.mainItemTitle);
            // getText returns a CharSequence, so contentEquals compares the characters without
            // needing a String.
            if (title != null && name.contentEquals(title.getText())) {
                card.performLongClick();
                // Idling lets the selection take effect before the caller presses edit.
                AppRobot.idle();
                return;
            }
        }
        // The failure lists every visible text so a missing or renamed card is easy to spot.
        throw new AssertionError("no card " + name + " in " + AppRobot.visibleTexts(activity));
    }

    /**
     * Opens a fresh handle for each query and closes it in finally, even when the query throws.
     */
    private static List<TableEntity> children(long parentId) {
        MainDatabase db = AppRobot.database();
        try {
            return db.tableDao().getChildren(parentId);
        } finally {
            db.close();
        }
    }

    private static TableEntity byName(List<TableEntity> rows, String name) {
        // Returns the first row with that exact name and fails the test if there is none.
        for (TableEntity row : rows) if (row.getName().equals(name)) return row;
        throw new AssertionError("no " + name);
    }

    private static List<String> names(List<TableEntity> rows) {
        List<String> out = new ArrayList<>();
        for (TableEntity row : rows) out.add(row.getName());
        return out;
    }

    private static List<String> sorted(String[] values) {
        // Copied into an ArrayList because List.of is immutable and cannot be sorted in place.
        List<String> out = new ArrayList<>(List.of(values));
        java.util.Collections.sort(out);
        return out;
    }
}
