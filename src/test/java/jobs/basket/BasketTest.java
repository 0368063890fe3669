/*
 * Robolectric tests of the basket screen. Rows are put in the basket straight through basketDao,
 * or by deleting on the main screen. The app is launched, and the basket opens from the main
 * toolbar's action view. Actions go through row dialogs or the basket's own toolbar menu, and
 * results are checked through toasts and by reading basketDao and tableDao. Each read opens a
 * fresh MainDatabase and closes it in a finally block; suspend DAO calls are bridged from Java
 * with runBlocking.
 */
package jobs.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.db.util.BasketEntity;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testing.AppRobot;

/** The basket, opened from the launched app's main-screen toolbar. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {
    /**
     * One day in milliseconds, used to date entries 29 and 31 days back.
     */
    private static final long DAY = 86_400_000L;

    /** Job 1: deleted lists and folders with their child counts, expandable; an empty basket lists nothing. */
    @Test
    public void showsEntriesWithChildCountsAndExpands() {
        long now = System.currentTimeMillis();
        // insert returns the new id, which the items use as their parent.
        long list = insert(entry(-1, "Old list", false, now));
        insert(item(list, "milk", now));
        insert(item(list, "eggs", now));
        long folder = insert(entry(-1, "Box", true, now));
        insert(entry(folder, "Inner", false, now));

        MainActivity activity = AppRobot.launch().get();
        openBasket(activity);
        View row = row(activity, "Old list");

        List<String> texts = AppRobot.visibleTexts(activity);
        // "2" is Old list's two items and "1" is Box's one child; children stay hidden until
        // expanded.
        assertTrue(texts.toString(), texts.containsAll(List.of("Old list", "2", "Box", "1")));
        assertTrue(!texts.contains("Inner") && !texts.contains("milk"));
        // The row's expand button reveals its nested item list.
        row.findViewById(R.id.basketExpand).performClick();
        AppRobot.idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.basketItemList).getVisibility());
        assertTrue(AppRobot.visibleTexts(activity).containsAll(List.of("milk", "eggs")));
    }

    /** Job 1 empty state and job 4 with nothing: no rows, and clear shows the code's message. */
    @Test
    public void emptyBasketListsNothingAndClearSaysNothingToDelete() {
        MainActivity activity = AppRobot.launch().get();
        openBasket(activity);
        AppRobot.idle();
        // A RecyclerView with no child views shows no rows.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.basketList)).getChildCount());
        select(activity, R.id.basket_menu_clear);
        waitToast();
        assertEquals(activity.getString(R.string.Just_list_nothing_to_delete), ShadowToast.getTextOfLatestToast());
    }

    /** Job 2: a list deleted on the main screen (undo bar timed out) is restored from the basket with its items. */
    @Test
    public void listDeletedOnMainScreenIsRestoredWithItems() throws Exception {
        AppRobot.seedList("Shop", "milk", "eggs");
        MainActivity activity = AppRobot.launch().get();
        RecyclerView lists = activity.findViewById(R.id.evvaRiaRecycler);
        // A long press selects the list, so the main delete button acts on it.
        lists.getChildAt(0).performLongClick();
        AppRobot.idle();
        AppRobot.click(activity, R.id.mainDeleteBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is pressed only when such a dialog is shown.
        if (confirm != null && confirm.findViewById(R.id.confirmDialogDeleteBtn) != null) {
            confirm.findViewById(R.id.confirmDialogDeleteBtn).performClick();
            AppRobot.idle();
        }
        Thread.sleep(3000); // the undo bar's 2.5 s
        // Three basket rows: the list and its two items.
        AppRobot.waitFor(() -> basket().size() == 3);
        assertEquals(List.of(), rows(-1));
        // Sorted, so the order of rows in the basket does not matter.
        assertEquals(List.of("Shop", "eggs", "milk"), sorted(names(basket())));

        openBasket(activity);
        row(activity, "Shop").performClick();
        AppRobot.idle();
        // Clicking a row opens its action dialog; this picks Restore.
        ShadowDialog.getLatestDialog().findViewById(R.id.basketActionRestore).performClick();
        waitToast();
        AppRobot.waitFor(() -> basket().isEmpty());

        assertEquals(activity.getString(R.string.basket_restore, "Shop"), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), basket());
        List<TableEntity> roots = rows(-1);
        assertEquals(List.of("Shop"), names(roots));
        // The items come back under the restored list's id, read from the new root row.
        assertEquals(List.of("eggs", "milk"), sorted(names(rows(roots.get(0).getId()))));
    }

    /** Job 3: delete forever removes the entry and its children from the basket. */
    @Test
    public void deleteForeverRemovesEntryAndChildren() {
        long now = System.currentTimeMillis();
        long list = insert(entry(-1, "Old list", false, now));
        insert(item(list, "milk", now));
        insert(entry(-1, "Keep", false, now));

        MainActivity activity = AppRobot.launch().get();
        openBasket(activity);
        row(activity, "Old list").performClick();
        AppRobot.idle();
        // Delete forever, from the same row dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.basketActionDelete).performClick();
        waitToast();

        assertEquals(activity.getString(R.string.basket_deleted, "Old list"), ShadowToast.getTextOfLatestToast());
        // Only Keep remains, and the main table has no root rows either.
        assertEquals(List.of("Keep"), names(basket()));
        assertEquals(List.of(), rows(-1));
    }

    /** Job 4: clear asks to confirm; confirming empties the basket and tells the count. */
    @Test
    public void clearAllAfterConfirmEmptiesBasket() {
        long now = System.currentTimeMillis();
        long list = insert(entry(-1, "One", false, now));
        insert(item(list, "milk", now));
        insert(entry(-1, "Two", false, now));

        MainActivity activity = AppRobot.launch().get();
        openBasket(activity);
        // Waits until the rows are shown before opening the menu.
        row(activity, "Two");
        select(activity, R.id.basket_menu_clear);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView description = sheet.findViewById(R.id.confirmDialogDescription);
        // The basket holds three rows (One, milk and Two), but the text counts 2, the top-level
        // entries only.
        assertEquals(activity.getResources().getQuantityString(R.plurals.confirm_dialog_description, 2, 2),
                description.getText().toString());
        sheet.findViewById(R.id.confirmDialogDeleteBtn).performClick();
        waitToast();
        AppRobot.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.basketList)).getChildCount() == 0);

        assertEquals(List.of(), basket());
        // The result toast uses the same count of 2.
        assertEquals(activity.getResources().getQuantityString(R.plurals.basket_action_delete_list, 2, 2),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.basketList)).getChildCount());
    }

    /** Job 5: info shows the code's toast; home goes back to the main screen. */
    @Test
    public void infoToastAndHomeGoesBack() {
        MainActivity activity = AppRobot.launch().get();
        openBasket(activity);
        select(activity, R.id.basket_menu_info);
        waitToast();
        assertEquals(activity.getString(R.string.basket_delete_forever), ShadowToast.getTextOfLatestToast());
        // Home is sent through the activity's menu handling as android.R.id.home.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        AppRobot.idle();
        // basketList gone and mainAddBtn present means the main screen is back.
        assertEquals(null, activity.findViewById(R.id.basketList));
        assertNotNull(activity.findViewById(R.id.mainAddBtn));
    }

    /** Job 6: at start, entries put in the basket over 30 days ago go, newer ones stay. */
    @Test
    public void startRemovesEntriesOlderThanThirtyDays() {
        long now = System.currentTimeMillis();
        // Entries 31 days old are removed and 29 days old stay, so the cutoff falls between them.
        insert(entry(-1, "Ancient", false, now - 31 * DAY));
        insert(entry(-1, "Recent", false, now - 29 * DAY));
        AppRobot.launch();
        // The clean-up runs after launch, so the test polls for it.
        AppRobot.waitFor(() -> basket().size() == 1);
        assertEquals(List.of("Recent"), names(basket()));
    }

    private static void openBasket(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The basket item is an action view, so its view takes the click, not the menu item.
        toolbar.getMenu().findItem(R.id.action_basket).getActionView().performClick();
        AppRobot.idle();
        assertNotNull("basket not open", activity.findViewById(R.id.basketList));
    }

    private static void select(Activity activity, int id) {
        // The item as the user sees it on the basket screen's own toolbar.
        Toolbar toolbar = ((View) activity.findViewById(R.id.basketList).getParent()).findViewById(R.id.toolbar);
        assertNotNull("no menu item", toolbar.getMenu().findItem(id));
        // performIdentifierAction runs the item as a tap would.
        toolbar.getMenu().performIdentifierAction(id, 0);
        AppRobot.idle();
    }

    private static void waitToast() {
        // Waits until any toast has been shown.
        AppRobot.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static View row(Activity activity, String name) {
        // Waits until the name is on screen, then finds the row whose basketName matches it;
        // otherwise it fails and lists what was visible.
        AppRobot.waitFor(() -> AppRobot.findText(activity, name) != null);
        RecyclerView list = activity.findViewById(R.id.basketList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.basketName);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no basket row " + name + " in " + AppRobot.visibleTexts(activity));
    }

    private static BasketEntity entry(long parentId, String name, boolean folder, long putAt) {
        // entry and item differ in the seventh value (0 or 1), in the ninth (true or false), and
        // in having a folder flag. All three times take putAt, so putAt sets an entry's age.
        return new BasketEntity(0, putAt, putAt, putAt, parentId, name, 0, folder, true, false, 0, 0);
    }

    private static BasketEntity item(long parentId, String name, long putAt) {
        return new BasketEntity(0, putAt, putAt, putAt, parentId, name, 1, false, false, false, 0, 0);
    }

    private static long insert(BasketEntity entity) {
        MainDatabase db = AppRobot.database();
        try {
            // runBlocking drives the suspend insert from Java; the id it returns comes back boxed
            // as a Long.
            return (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> db.basketDao().insert(entity, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            db.close();
        }
    }

    private static List<BasketEntity> basket() {
        MainDatabase db = AppRobot.database();
        try {
            // first() takes the current emission of observeAll, giving a one-time snapshot of the
            // basket.
            return (List<BasketEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> kotlinx.coroutines.flow.FlowKt.first(db.basketDao().observeAll(), continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            db.close();
        }
    }

    private static List<TableEntity> rows(long parentId) {
        MainDatabase db = AppRobot.database();
        try {
            return db.tableDao().getChildren(parentId);
        } finally {
            db.close();
        }
    }

    private static List<String> names(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object row : rows) {
            // names accepts both entity types, so the same helper serves basket rows and table
            // rows.
            out.add(row instanceof TableEntity ? ((TableEntity) row).getName() : ((BasketEntity) row).getName());
        }
        return out;
    }

    private static List<String> sorted(List<String> values) {
        List<String> out = new ArrayList<>(values);
        java.util.Collections.sort(out);
        return out;
    }
}
