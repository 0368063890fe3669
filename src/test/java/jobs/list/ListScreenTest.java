/*
 * Each test seeds rows directly into the database, launches the app and opens a list by tapping
 * its card. It then acts through views, dialogs, toolbar and action-mode menus and raw touch
 * events, and checks both the rows on screen and the saved rows. Much of the app's work lands
 * asynchronously, so checks go through eventually, which retries an assertion for up to 10 s, and
 * actions end with settle, which drains the main looper. The activity field is set by launch and
 * is read by most helpers, so launch or open must run first in each test. Saved rows are read
 * through items, ordered by list position, and screen rows through shownItems, ordered by adapter
 * position.
 */
package jobs.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.EditListFragment;
import app.evvaria.ui.EvvaRiaFragment;
import app.evvaria.ui.ListItemView;
import app.sheetlist.SortDialogView;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import com.quaronix.listsformagazine.widget.HomeScreenWidgetProvider;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testing.AppRobot;

/** The screen of one list (EvvaRiaFragment), driven from the launched app. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    /**
     * Set by launch and null before it, so the instance helpers fail until a test has launched the
     * app.
     */
    private MainActivity activity;

    // ---- jobs ----

    @Test
    public void openShowsItemsSortLabelAndFolderPathAsTitle() {
        // Builds the folder Home at root with the list Food inside it, holding Milk and Bread.
        seedInFolder("Home", "Food", "Milk", "Bread");
        launch();
        tapCard("Home");
        // The folder card opens the folder, and the list card inside it opens the list screen.
        tapCard("Food");
        eventually(() -> assertEquals(List.of("Milk", "Bread"), shownItems()));
        assertEquals(str(R.string.sort_drag_and_drop), text(R.id.evvaRiaSortName));
        // The toolbar title is the folder path and list name joined by a slash.
        eventually(() -> assertEquals("Home/Food",
                ((Toolbar) activity.findViewById(R.id.evvaRiaToolbar)).getTitle().toString()));
    }

    @Test
    public void tickTogglesCheckedAndMainScreenCountFollows() {
        long list = AppRobot.seedList("Food", "Milk", "Bread");
        open("Food");
        row("Milk").performClick();
        eventually(() -> assertTrue(item(list, "Milk").getChecked()));
        // The list row's own checked count follows the tick on its item.
        eventually(() -> assertEquals(1, db(d -> d.tableDao().findById(list)).getCheckedCount()));
        backByToolbar();
        // The main screen card shows checked over total, so 1 of 2 appears as "1/2".
        eventually(() -> assertNotNull(AppRobot.visibleTexts(activity).toString(), AppRobot.findText(activity, "1/2")));
        tapCard("Food");
        row("Milk").performClick();
        eventually(() -> assertFalse(item(list, "Milk").getChecked()));
        eventually(() -> assertEquals(0, db(d -> d.tableDao().findById(list)).getCheckedCount()));
    }

    @Test
    public void addItemDialogRefusesEmptyNameAddsAtChosenEndAndRemembersIt() {
        long list = AppRobot.seedList("Food", "Milk", "Bread");
        open("Food");
        click(R.id.evvaRiaAddBtn);
        View dialog = latestDialogView();
        // Confirming with an empty name shows a toast and saves nothing; the same dialog is used
        // again below, so it stays usable.
        click(dialog, R.id.evvaRiaEditDialogConfirm);
        assertEquals(str(R.string.alert_error_name_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(2, items(list).size());
        ((RadioButton) dialog.findViewById(R.id.evvaRiaEditDialogWhereStart)).performClick();
        ((EditText) dialog.findViewById(R.id.evvaRiaEditDialogEdit)).setText("Eggs");
        click(dialog, R.id.evvaRiaEditDialogConfirm);
        eventually(() -> assertEquals(List.of("Eggs", "Milk", "Bread"), shownItems()));
        assertEquals(List.of("Eggs", "Milk", "Bread"), names(items(list)));

        click(R.id.evvaRiaAddBtn);
        dialog = latestDialogView();
        // A new dialog preselects the end chosen last time.
        assertTrue("start is remembered", ((RadioButton) dialog.findViewById(R.id.evvaRiaEditDialogWhereStart)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.evvaRiaEditDialogWhereEnd)).performClick();
        ((EditText) dialog.findViewById(R.id.evvaRiaEditDialogEdit)).setText("Salt");
        click(dialog, R.id.evvaRiaEditDialogConfirm);
        eventually(() -> assertEquals(List.of("Eggs", "Milk", "Bread", "Salt"), shownItems()));
        click(R.id.evvaRiaAddBtn);
        assertTrue("end is remembered",
                ((RadioButton) latestDialogView().findViewById(R.id.evvaRiaEditDialogWhereEnd)).isChecked());
    }

    @Test
    public void renameSelectedItemThroughEditButton() {
        long list = AppRobot.seedList("Food", "Milk", "Bread");
        open("Food");
        longPress("Bread");
        // A long press enters selection mode and shows the bottom action bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomActionBar).getVisibility());
        assertTrue(activity.findViewById(R.id.evvaRiaEditItemBtn).isShown()); // one row selected: it can be edited
        click(R.id.evvaRiaEditItemBtn);
        View dialog = latestDialogView();
        EditText edit = dialog.findViewById(R.id.addEditDialogEdit);
        assertEquals("Bread", edit.getText().toString());
        edit.setText("Rye bread");
        click(dialog, R.id.addEditDialogConfirm);
        // Only the name changes; the saved order by list position stays the same.
        eventually(() -> assertEquals(List.of("Milk", "Rye bread"), names(items(list))));
        eventually(() -> assertEquals(List.of("Milk", "Rye bread"), shownItems()));
    }

    @Test
    public void deleteSelectedItemsWithUndo() {
        long list = AppRobot.seedList("Food", "Milk", "Bread", "Salt");
        open("Food");
        longPress("Milk");
        // While selection mode is on, a plain tap on Salt adds it to the selection instead of
        // ticking it.
        row("Salt").performClick();
        settle();
        click(R.id.evvaRiaDeleteBtn);
        View undo = latestDialogView();
        // The undo text uses the plural form for two items.
        assertEquals(activity.getResources().getQuantityString(R.plurals.just_list_undo_snack_bar_title, 2, 2),
                ((TextView) undo.findViewById(R.id.undo_text)).getText().toString());
        // The deletion is saved at once while undo is still offered, and undo puts the rows back
        // in their original order.
        eventually(() -> assertEquals(List.of("Bread"), names(items(list))));
        eventually(() -> assertEquals(List.of("Bread"), shownItems()));
        click(undo, R.id.undo_button);
        eventually(() -> assertEquals(List.of("Milk", "Bread", "Salt"), names(items(list))));
        eventually(() -> assertEquals(List.of("Milk", "Bread", "Salt"), shownItems()));
    }

    @Test
    public void deleteTickedItemsConfirmDontAskAgainAndUndo() {
        long list = AppRobot.seedList("Food", "Milk", "Bread", "Salt");
        open("Food");
        click(R.id.evvaRiaDeleteCheckedBtn);
        // Nothing is ticked yet, so the delete-ticked button only shows a toast.
        assertEquals(str(R.string.Just_list_nothing_to_delete), ShadowToast.getTextOfLatestToast());

        row("Milk").performClick();
        settle();
        click(R.id.evvaRiaDeleteCheckedBtn);
        View sheet = latestDialogView();
        ((CheckBox) sheet.findViewById(R.id.confirmDialogCheckBox)).setChecked(true);
        click(sheet, R.id.confirmDialogDeleteBtn);
        eventually(() -> assertEquals(List.of("Bread", "Salt"), names(items(list))));
        click(latestDialogView(), R.id.undo_button);
        eventually(() -> assertEquals(List.of("Milk", "Bread", "Salt"), names(items(list))));

        // "don't ask again": the next delete of ticked items goes without the sheet, straight to undo
        eventually(() -> assertEquals(List.of("Bread", "Salt", "Milk"), shownItems())); // Milk back, ticked, last
        // Milk is still ticked from the undo, so ticking Bread makes two ticked rows and only Salt
        // is left after the delete.
        row("Bread").performClick();
        settle();
        click(R.id.evvaRiaDeleteCheckedBtn);
        eventually(() -> assertEquals(List.of("Salt"), names(items(list))));
        // No confirmation sheet appears; the latest dialog is the undo one.
        assertNotNull(latestDialogView().findViewById(R.id.undo_button));
    }

    @Test
    public void sortDialogSavesAndAppliesTheChoice() {
        AppRobot.seedList("Food", "Milk", "Bread", "Apples");
        open("Food");
        // With Bread ticked, the box for sorting ticked items last makes a visible difference.
        row("Bread").performClick(); // ticked
        settle();
        click(R.id.evvaRiaSortBtn);
        SortDialogView sort = find(latestDialogView(), SortDialogView.class);
        List<String> labels = new ArrayList<>();
        for (RadioButton b : findAll(sort, RadioButton.class)) labels.add(b.getText().toString());
        // The dialog offers exactly these five orders, in this order.
        assertEquals(List.of(str(R.string.SORT_DATE_ASC), str(R.string.SORT_DATE_DESC), str(R.string.SORT_ALPHABET_ASC),
                str(R.string.SORT_ALPHABET_DESC), str(R.string.sort_drag_and_drop)), labels);
        CheckBox byChecked = find(sort, CheckBox.class);
        assertEquals(str(R.string.alert_sort_by_checked), byChecked.getText().toString());
        // The sort-ticked-last box starts checked.
        assertTrue(byChecked.isChecked());
        // Index 2 is the A to Z option, following the label order asserted above.
        findAll(sort, RadioButton.class).get(2).performClick(); // A-Z
        clickText(sort, str(R.string.alert_confirm));
        // A to Z would give Apples, Bread, Milk, but the ticked Bread moves to the end.
        eventually(() -> assertEquals(List.of("Apples", "Milk", "Bread"), shownItems())); // ticked Bread last
        assertEquals(str(R.string.SORT_ALPHABET_ASC), text(R.id.evvaRiaSortName));

        click(R.id.evvaRiaSortBtn);
        sort = find(latestDialogView(), SortDialogView.class);
        // The dialog reopens with the saved choice.
        assertTrue(findAll(sort, RadioButton.class).get(2).isChecked());
        find(sort, CheckBox.class).performClick(); // ticked items no longer at the end
        clickText(sort, str(R.string.alert_confirm));
        // With the box off, ticked Bread takes its plain alphabetical place.
        eventually(() -> assertEquals(List.of("Apples", "Bread", "Milk"), shownItems()));

        backByToolbar();
        tapCard("Food");
        // The order and its label are restored when the list is opened again from the main screen.
        eventually(() -> assertEquals(List.of("Apples", "Bread", "Milk"), shownItems()));
        assertEquals(str(R.string.SORT_ALPHABET_ASC), text(R.id.evvaRiaSortName));
    }

    @Test
    public void dragAndDropReordersWithinUncheckedItemsAndSaves() {
        long list = AppRobot.seedList("Food", "Milk", "Bread", "Salt", "Tea");
        open("Food");
        row("Tea").performClick(); // ticked: sorted to the end, a drag can't cross into it
        // Waits until the tick is saved, so the order has settled before the drag starts.
        eventually(() -> assertEquals(1, db(d -> d.tableDao().findById(list)).getCheckedCount()));
        assertEquals(List.of("Milk", "Bread", "Salt", "Tea"), shownItems());
        // Held over the ticked row, the dragged row is drawn just above it, not over it.
        drag("Milk", "Tea", 20, () -> {
            RecyclerView recycler = activity.findViewById(R.id.evvaRiaRecycler);
            // Drawing the recycler into an off-screen bitmap runs a full draw pass, so the row
            // positions read next are those of a drawn frame.
            recycler.draw(new Canvas(Bitmap.createBitmap(recycler.getWidth(), recycler.getHeight(), Bitmap.Config.ARGB_8888)));
            View milk = row("Milk");
            // The dragged row's bottom plus its translation must equal Tea's top within half a
            // pixel, meaning it stops right above the ticked row.
            assertEquals(row("Tea").getTop(), milk.getBottom() + milk.getTranslationY(), 0.5f);
        });
        // Milk moves to the last unchecked place, and Tea stays last both on screen and in the
        // database.
        eventually(() -> assertEquals(List.of("Bread", "Salt", "Milk", "Tea"), names(items(list))));
        assertEquals(List.of("Bread", "Salt", "Milk", "Tea"), shownItems());
    }

    @Test
    public void shareListAndSelectedItemsAsText() {
        // An empty list is seeded for the nothing-to-share case at the end.
        AppRobot.seedList("Empty");
        AppRobot.seedList("Food", "Milk", "Bread");
        open("Food");
        menu(R.id.just_list_action_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the list name on its own line, then each item on a line starting with
        // " — ", each line ending in a newline.
        assertEquals("Food\n — Milk\n — Bread\n", sent.getStringExtra(Intent.EXTRA_TEXT));

        longPress("Bread");
        // Selected-item share lives in the action-mode menu, which actionModeItem reaches through
        // the fragment's private field.
        actionModeItem(R.id.action_share);
        sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the selected items are sent, with no title line.
        assertEquals("Bread\n", sent.getStringExtra(Intent.EXTRA_TEXT));

        backByToolbar();
        tapCard("Empty");
        menu(R.id.just_list_action_share);
        assertEquals(str(R.string.Just_list_nothing_to_share), ShadowToast.getTextOfLatestToast());
        // Nothing was started for the empty list, only the toast was shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void copySelectedItemsPasteIntoAnotherListAndRefuseFolders() {
        long food = AppRobot.seedList("Food", "Milk", "Bread");
        long other = AppRobot.seedList("Other", "Tea");
        // A folder holding an empty list, used for the paste that must be refused.
        seedInFolder("Home", "Inner");
        open("Food");
        longPress("Bread");
        click(R.id.evvaRiaCopyBtn);
        // The toast reports one copied item.
        eventually(() -> assertEquals(activity.getResources().getQuantityString(R.plurals.copy_utils_copy_items, 1, 1),
                ShadowToast.getTextOfLatestToast()));
        backByToolbar();
        tapCard("Other");
        menu(R.id.just_list_paste);
        // Pasted items go after the existing ones, and the source list is left unchanged.
        eventually(() -> assertEquals(List.of("Tea", "Bread"), names(items(other))));
        eventually(() -> assertEquals(List.of("Tea", "Bread"), shownItems()));
        assertEquals(List.of("Milk", "Bread"), names(items(food)));

        backByToolbar();
        // The folder card is selected on the main screen and copied there.
        card("Home").performLongClick();
        settle();
        AppRobot.click(activity, R.id.mainCopyBtn);
        settle();
        tapCard("Other");
        menu(R.id.just_list_paste);
        // Pasting a copied folder into a list is refused with a toast and leaves the items
        // unchanged.
        eventually(() -> assertEquals(str(R.string.copy_wrong_list_type), ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Tea", "Bread"), names(items(other)));
    }

    @Test
    public void tapOnLinkOpensItInsteadOfTicking() {
        long list = AppRobot.seedList("Food", "https://example.com/milk");
        open("Food");
        ListItemView row = row("https://example.com/milk");
        TextView name = row.findViewById(R.id.evvaRiaItemName);
        int[] at = new int[2];
        int[] rowAt = new int[2];
        name.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        // The touch point is 2 px inside the name's text area, in row coordinates: the name's
        // window position minus the row's, plus the text padding, so the tap lands on the first
        // characters of the link.
        float x = at[0] - rowAt[0] + name.getTotalPaddingLeft() + 2;
        float y = at[1] - rowAt[1] + name.getTotalPaddingTop() + 2;
        touch(row, MotionEvent.ACTION_DOWN, x, y);
        touch(row, MotionEvent.ACTION_UP, x, y);
        settle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/milk", view.getDataString());
        assertEquals(str(R.string.just_list_open_link), ShadowToast.getTextOfLatestToast());
        // The tap opened the link, showed the toast and left the item unticked.
        assertFalse(item(list, "https://example.com/milk").getChecked());
    }

    @Test
    public void widgetActionPinsAWidgetOrOffersTheChoice() {
        long list = AppRobot.seedList("Food", "Milk");
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Pin requests are reported as supported, so the widget action can pin a new widget.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        open("Food");
        menu(R.id.just_list_widget);
        ComponentName provider = new ComponentName(app, HomeScreenWidgetProvider.class);
        // Exactly one widget id is now bound to the provider.
        assertEquals(1, widgets.getAppWidgetIds(provider).length);
        Intent pinned = null;
        // Keeps the last broadcast with the create_widget action, whose extra must carry the
        // list's id.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("create_widget".equals(i.getAction())) pinned = i;
        }
        assertNotNull(pinned);
        assertEquals(list, pinned.getLongExtra("create_table_id_tag", 0));

        menu(R.id.just_list_widget); // a widget exists now: the code asks change or create
        View choice = latestDialogView();
        assertEquals(str(R.string.widget_change_existent),
                ((TextView) choice.findViewById(R.id.selectDialogChange)).getText().toString());
        assertEquals(str(R.string.widget_create_new),
                ((TextView) choice.findViewById(R.id.selectDialogCreate)).getText().toString());
    }

    @Test
    public void writeButtonOpensTheTextEditorForThisList() {
        AppRobot.seedList("Food", "Milk", "Bread");
        open("Food");
        click(R.id.evvaRiaWriteBtn);
        Fragment shown = shownFragment();
        // The fragment added last is the one on top, and here it must be the text editor.
        assertTrue(String.valueOf(shown), shown instanceof EditListFragment);
        eventually(() -> {
            String text = ((EditText) activity.findViewById(R.id.editListMainEdit)).getText().toString();
            assertTrue(text, text.contains("Milk") && text.contains("Bread"));
        });
    }

    @Test
    public void resumeAfterMoreThan20NewListsAsksForAReview() {
        AppRobot.seedList("Food", "Milk");
        SharedPreferences counter = RuntimeEnvironment.getApplication().getSharedPreferences("REVIEW_MANAGER_PREFERENCES", 0);
        // A stored new-list count of 21, above 20, makes the list screen ask for a review when it
        // resumes.
        counter.edit().putInt("REVIEW_MANAGER_NEW_LIST_COUNT", 21).commit();
        open("Food");
        // The real Play review library was asked; with no Play Store here its task fails, as logged.
        eventually(() -> {
            assertTrue(logged("PlayCore", "requestInAppReview (" + RuntimeEnvironment.getApplication().getPackageName() + ")"));
            assertTrue(logged("EvvaRia", "requestReviewFlow false"));
        });
        // The counter is reset to 0 after asking; the -1 default would show if the key had been
        // removed instead.
        assertEquals(0, counter.getInt("REVIEW_MANAGER_NEW_LIST_COUNT", -1));
    }

    @Test
    public void sortDialogOpensWhenTheSavedOrderIsNotOffered() {
        AppRobot.seedList("Food", "Milk");
        // A saved order that is not among the five options the sort dialog offers.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_preferences", 0).edit()
                .putString("sort_just_list_typed", "DATE_UPDATE_DESC").commit();
        open("Food");
        // The label still names the saved order.
        assertEquals(str(R.string.SORT_DATE_UPDATE_DESC), text(R.id.evvaRiaSortName));
        click(R.id.evvaRiaSortBtn);
        // With the saved order not offered, the dialog checks its first option.
        assertTrue(findAll(find(latestDialogView(), SortDialogView.class), RadioButton.class).get(0).isChecked());
    }

    // ---- driving the app ----

    private void launch() {
        activity = AppRobot.launch().get();
    }

    private void open(String name) {
        launch();
        tapCard(name);
    }

    /**
     * Climbs from the matching text view through its parents until the parent is the RecyclerView;
     * that direct child is the card.
     */
    private View card(String name) {
        View text = AppRobot.findText(activity, name);
        assertNotNull("no card " + name + " in " + AppRobot.visibleTexts(activity), text);
        View card = text;
        ViewParent parent = card.getParent();
        while (!(parent instanceof RecyclerView)) {
            card = (View) parent;
            parent = card.getParent();
        }
        return card;
    }

    private void tapCard(String name) {
        card(name).performClick();
        settle();
    }

    /** Re-checks [check] while the app's background work lands (slow machines), up to 10 s. */
    private static void eventually(Runnable check) {
        // Only AssertionError is retried; other exceptions escape at once, and after the 10 000 ms
        // deadline the last failure is rethrown.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (System.currentTimeMillis() > end) throw e;
                AppRobot.idle();
            }
        }
    }

    private static void settle() {
        AppRobot.idle();
        // Advances the main looper's clock by 400 ms, running delayed posts and animations; the
        // idles around it drain work queued before and after.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        AppRobot.idle();
    }

    private void click(int id) {
        View view = activity.findViewById(id);
        // The resource entry name is the failure message when the view is missing.
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    private void backByToolbar() {
        Toolbar toolbar = activity.findViewById(R.id.evvaRiaToolbar);
        // The first ImageButton with a click listener is taken to be the toolbar's navigation
        // button.
        for (View v : findAll(toolbar, android.widget.ImageButton.class)) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        settle();
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.evvaRiaToolbar);
        // performIdentifierAction returns true only when the item was handled, so an unknown or
        // disabled item fails the test.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        settle();
    }

    private void actionModeItem(int id) {
        try {
            // The fragment's private actionMode field is read by reflection, and any reflective
            // failure is turned into an assertion error.
            Field field = EvvaRiaFragment.class.getDeclaredField("actionMode");
            field.setAccessible(true);
            ActionMode mode = (ActionMode) field.get(listFragment());
            mode.getMenu().performIdentifierAction(id, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** A finger held on the row until the long press fires, then lifted. */
    private void longPress(String name) {
        RecyclerView recycler = activity.findViewById(R.id.evvaRiaRecycler);
        View row = row(name);
        // The row's left and top are relative to the recycler, so the centre is already in the
        // coordinates the recycler's touch events use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(recycler, MotionEvent.ACTION_DOWN, x, y);
        // Holding 100 ms past the long-press timeout lets the long press fire before the finger is
        // lifted.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        touch(recycler, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** Long press on [from], move the finger onto [to]'s upper part in [steps] moves, run [whileHeld], lift. */
    private void drag(String from, String to, int steps, Runnable whileHeld) {
        RecyclerView recycler = activity.findViewById(R.id.evvaRiaRecycler);
        View source = row(from);
        View target = row(to);
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // A quarter of the target's height below its top, in its upper part.
        float endY = target.getTop() + target.getHeight() / 4f;
        touch(recycler, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= steps; i++) {
            // Moves linearly from start to end; with 20 steps, step 10 is halfway, and each move
            // gets 50 ms of looper time.
            touch(recycler, MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / steps);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        if (whileHeld != null) whileHeld.run();
        touch(recycler, MotionEvent.ACTION_UP, x, endY);
        settle();
        // An extra second lets the drop animation and the save run before the final settle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and recycle returns the event to
        // the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private Fragment shownFragment() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The fragment added last, or null when none is attached.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private EvvaRiaFragment listFragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EvvaRiaFragment) return (EvvaRiaFragment) f;
        }
        throw new AssertionError("no list screen");
    }

    // ---- reading the screen ----

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The tag must match exactly, while the text only needs to appear within the message.
            if (tag.equals(item.tag) && item.msg.contains(text)) return true;
        }
        return false;
    }

    private List<String> shownItems() {
        RecyclerView recycler = activity.findViewById(R.id.evvaRiaRecycler);
        List<String> out = new ArrayList<>();
        // Walks adapter positions rather than attached children and asserts that each has a
        // holder, so every row must be laid out; names are trimmed before comparing.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i, holder);
            out.add(((TextView) holder.itemView.findViewById(R.id.evvaRiaItemName)).getText().toString().trim());
        }
        return out;
    }

    private ListItemView row(String name) {
        RecyclerView recycler = activity.findViewById(R.id.evvaRiaRecycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Only attached rows are searched, and each child is cast to ListItemView.
            ListItemView row = (ListItemView) recycler.getChildAt(i);
            if (((TextView) row.findViewById(R.id.evvaRiaItemName)).getText().toString().trim().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + shownItems());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog not showing", dialog.isShowing());
        // The decor view is the root of the dialog's window, so findViewById reaches all of its
        // content.
        return dialog.getWindow().getDecorView();
    }

    private static void clickText(View root, String text) {
        for (TextView v : findAll(root, TextView.class)) {
            // contentEquals compares the CharSequence from getText without converting it first.
            if (text.contentEquals(v.getText())) {
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        // Returns the first match in depth-first order and fails if there is none.
        assertFalse("no " + type.getSimpleName(), all.isEmpty());
        return all.get(0);
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // The view is checked before its children, so matches come out in pre-order.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    // ---- the database ----

    private interface Query<T> {
        T run(MainDatabase db);
    }

    /**
     * Opens a fresh handle for each query and closes it in finally, even when the query throws.
     */
    private static <T> T db(Query<T> query) {
        MainDatabase db = AppRobot.database();
        try {
            return query.run(db);
        } finally {
            db.close();
        }
    }

    /** The list's items in their saved order. */
    private static List<TableEntity> items(long list) {
        List<TableEntity> rows = new ArrayList<>(db(d -> d.tableDao().getChildren(list)));
        // The order from getChildren is not relied on; rows are sorted by their saved list
        // position.
        rows.sort(Comparator.comparingInt(TableEntity::getListPosition));
        return rows;
    }

    private static TableEntity item(long list, String name) {
        for (TableEntity row : items(list)) if (row.getName().equals(name)) return row;
        throw new AssertionError("no item " + name);
    }

    private static List<String> names(List<TableEntity> rows) {
        List<String> out = new ArrayList<>();
        for (TableEntity row : rows) out.add(row.getName());
        return out;
    }

    /** A root folder holding one list with [items]; returns the list's id. */
    private static long seedInFolder(String folder, String list, String... items) {
        return db(d -> {
            // The folder goes under root (-1), the list under the folder, and the items under the
            // list with positions 0 to n-1.
            long folderId = d.tableDao().insertTable(AppRobot.row(-1, folder, true, false, 0));
            long listId = d.tableDao().insertTable(AppRobot.row(folderId, list, false, true, 0));
            for (int i = 0; i < items.length; i++) d.tableDao().insertTable(AppRobot.row(listId, items[i], false, false, i));
            TableEntity l = d.tableDao().findById(listId);
            // Child counts are set after the inserts: the list gets its item count and the folder
            // gets 1.
            l.setChildCount(items.length);
            d.tableDao().update(l);
            TableEntity f = d.tableDao().findById(folderId);
            f.setChildCount(1);
            d.tableDao().update(f);
            return listId;
        });
    }
}
