/*
 * Robolectric tests that drive the main screen and the folder screen of the launched app by taps,
 * menu actions, dialogs and touch events, then check both the visible cards and the rows stored in
 * the database. Each test first seeds rows through the static helpers, which open a fresh database
 * from AppRobot for each call and close it before returning, and only then launches MainActivity.
 * That order matters because every screen reads its cards at launch. After each user action the
 * helpers idle the main looper, and they use AppRobot.waitFor where background database work has
 * to land before the assertions run.
 */
package jobs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.list.SortOrder;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testing.AppRobot;

/** Issue 4: the main screen and the folder screen, each job run from the launched app with taps. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    // ---- helpers -------------------------------------------------------------------------

    /** Inserts a row and returns its id. */
    private static long insert(TableEntity row) {
        // A new database handle is opened per call and closed in the finally block even when the
        // insert throws, so no helper leaves a handle open between test steps.
        MainDatabase db = AppRobot.database();
        try {
            return db.tableDao().insertTable(row);
        } finally {
            db.close();
        }
    }

    private static long folder(long parent, String name, int position) {
        // Folder rows pass true for both flags of AppRobot.row. Item rows in list pass false for
        // both, and list rows pass false then true.
        return insert(AppRobot.row(parent, name, true, true, position));
    }

    private static long list(long parent, String name, int position, String... items) {
        // The list row goes in first so its id can be the parent of each item. Items get positions
        // 0, 1, 2… in argument order, which is the order names() later reads back.
        long id = insert(AppRobot.row(parent, name, false, true, position));
        for (int i = 0; i < items.length; i++) insert(AppRobot.row(id, items[i], false, false, i));
        MainDatabase db = AppRobot.database();
        try {
            // The row is read back after the items exist and its child count is set to the number
            // of items. With "Milk" and "Bread" the count is 2, which the first test shows as the
            // "1/2" fulfilment text.
            TableEntity row = db.tableDao().findById(id);
            row.setChildCount(items.length);
            db.tableDao().update(row);
        } finally {
            db.close();
        }
        return id;
    }

    /**
     * The list comes back in the order the DAO's getChildren returns it. The tests compare it with
     * insertion order, for example ["Milk", "Bread"] after a paste.
     */
    private static List<TableEntity> children(long parent) {
        MainDatabase db = AppRobot.database();
        try {
            return db.tableDao().getChildren(parent);
        } finally {
            db.close();
        }
    }

    private static List<String> names(long parent) {
        List<String> out = new ArrayList<>();
        for (TableEntity t : children(parent)) out.add(t.getName());
        return out;
    }

    /** The card (RecyclerView row) that shows [name]. */
    private static View card(Activity activity, String name) {
        // Fails with the texts currently visible on screen, so a missing card shows what was there
        // instead.
        View view = AppRobot.findText(activity, name);
        assertNotNull("no card " + name + " in " + AppRobot.visibleTexts(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Card titles in screen order. */
    private static List<String> cards(Activity activity, int recyclerId) {
        // Only children the recycler has currently attached are read, in child order, so this is
        // the on-screen order and not the adapter's full data.
        RecyclerView recycler = activity.findViewById(recyclerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            out.add(((TextView) recycler.getChildAt(i).findViewById(R.id.mainItemTitle)).getText().toString());
        }
        return out;
    }

    private static void tap(View view) {
        // Idling after the click lets fragment transactions, dialogs and list updates posted by
        // the click run before the next assertion.
        view.performClick();
        AppRobot.idle();
    }

    /** A finger held on the card, then lifted: the long-press may start a drag, lifting ends it. */
    private static void longPress(View view) {
        RecyclerView recycler = (RecyclerView) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        // The down event reaches the recycler first so its touch listeners see a gesture in
        // progress before the long click fires.
        long down = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.performLongClick();
        // Once a drag has started the recycler takes the gesture and the card sees a cancel.
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_CANCEL, x, y, 0));
        // Advancing the clock by a second lets posted animations and delayed callbacks finish
        // before AppRobot.idle drains what remains.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppRobot.idle();
    }

    private static Fragment top(MainActivity activity) {
        // The fragment currently in the main container. Tests check its class name to learn which
        // screen is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static void menu(Activity activity, int toolbarId, int itemId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        // performIdentifierAction returns true only if some handler consumed the item, so the
        // assertion catches a menu id that no screen handles.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        AppRobot.idle();
    }

    /** Types [name] into the open name dialog and taps its confirm button. */
    private static void nameDialog(String name) {
        // Works on whatever dialog was shown last, and requires it to be on screen before typing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.addEditDialogEdit)).setText(name);
        tap(dialog.findViewById(R.id.addEditDialogConfirm));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String sharedText() {
        // Takes and removes the next started activity intent. A chooser is unwrapped to its inner
        // SEND intent before the action is checked.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing shared", intent);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Opens the folder card [name] and returns its screen. */
    private static MainActivity openFolder(MainActivity activity, String name) {
        // Tapping a folder card replaces the container inside the same activity, so the same
        // activity object is returned.
        tap(card(activity, name));
        return activity;
    }

    // ---- 1 see the lists -----------------------------------------------------------------

    @Test
    public void cardsShowNameCountBellTimeIconInChosenSort() {
        // Seeds one folder and one two-item list at the top level, parent -1. Food is then given
        // one checked item, a reminder id and a reminder date.
        folder(-1, "Home", 0);
        long food = list(-1, "Food", 1, "Milk", "Bread");
        MainDatabase db = AppRobot.database();
        TableEntity row = db.tableDao().findById(food);
        row.setCheckedCount(1);
        row.setNotificationId(7);
        row.setNotificationDate("01.01.2020 10:30");
        db.tableDao().update(row);
        db.close();
        // With descending alphabetical order stored before launch, Home sorts before Food even
        // though Home has the lower position.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_preferences", 0).edit()
                .putString("sort_main_typed", SortOrder.ALPHABET_DESC.name()).commit();

        MainActivity activity = AppRobot.launch().get();

        assertEquals(List.of("Home", "Food"), cards(activity, R.id.evvaRiaRecycler));
        View foodCard = card(activity, "Food");
        // "1/2" pairs the checked count 1 with the child count 2 set by the list helper.
        assertEquals("1/2", ((TextView) foodCard.findViewById(R.id.mainItemFulfillment)).getText().toString());
        assertTrue(foodCard.findViewById(R.id.mainItemNotification).isSelected());
        TextView time = foodCard.findViewById(R.id.mainItemTime);
        assertEquals(View.VISIBLE, time.getVisibility());
        // The stored date "01.01.2020 10:30" shows as the time, a line break, then day and month:
        // "10 : 30\n01.01". A row with no reminder, like Home, hides this view.
        assertEquals("10 : 30\n01.01", time.getText().toString());
        assertEquals(R.drawable.ic_list, shadowOf(((ImageView) foodCard.findViewById(R.id.mainItemIcon)).getDrawable()).getCreatedFromResId());
        View homeCard = card(activity, "Home");
        assertFalse(homeCard.findViewById(R.id.mainItemNotification).isSelected());
        assertEquals(View.GONE, homeCard.findViewById(R.id.mainItemTime).getVisibility());
        assertEquals(R.drawable.ic_folder, shadowOf(((ImageView) homeCard.findViewById(R.id.mainItemIcon)).getDrawable()).getCreatedFromResId());
    }

    // ---- 2 open --------------------------------------------------------------------------

    @Test
    public void tapOpensListAndFolderAndBackReturns() {
        // Home holds a list and a sub-folder at positions 0 and 1. Food sits at the top level, so
        // each kind of card is opened once.
        long home = folder(-1, "Home", 0);
        list(home, "Tools", 0, "Saw");
        folder(home, "Garage", 1);
        list(-1, "Food", 1, "Milk");
        MainActivity activity = AppRobot.launch().get();

        tap(card(activity, "Home"));
        Toolbar toolbar = activity.findViewById(R.id.listOfListToolbar);
        assertEquals("Home", toolbar.getTitle().toString());
        assertEquals(List.of("Tools", "Garage"), cards(activity, R.id.listOfListRecyclerView));

        // Back from the folder screen must restore the main screen's recycler, or card(activity,
        // "Food") below would fail.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();
        assertNotNull(activity.findViewById(R.id.evvaRiaRecycler));
        tap(card(activity, "Food"));
        assertTrue(AppRobot.visibleTexts(activity).contains("Milk"));
        // A list card opens the list screen, where its item "Milk" becomes visible.
        assertEquals("EvvaRiaFragment", top(activity).getClass().getSimpleName());
    }

    // ---- 3 add a list --------------------------------------------------------------------

    @Test
    public void addOpensEditorForNewListInCurrentFolderAndSavedListShows() {
        long home = folder(-1, "Home", 0);
        MainActivity activity = openFolder(AppRobot.launch().get(), "Home");

        AppRobot.click(activity, R.id.listOfListAddBtn);
        Fragment editor = top(activity);
        assertEquals("EditListFragment", editor.getClass().getSimpleName());
        // A new list carries only its parent folder id. The absence of currentTableId is what
        // marks the editor as creating rather than editing.
        assertEquals(home, editor.getArguments().getLong("parentTableId"));
        assertNull(editor.getArguments().get("currentTableId"));

        ((EditText) activity.findViewById(R.id.editListTitle)).setText("Party");
        ((EditText) activity.findViewById(R.id.editListMainEdit)).setText("Cake");
        AppRobot.click(activity, R.id.editListDone);
        // The save runs off the main thread, so this waits for both the return to the folder
        // screen and the stored row.
        AppRobot.waitFor(() -> activity.findViewById(R.id.listOfListRecyclerView) != null && !names(home).isEmpty());
        AppRobot.idle();
        assertEquals(List.of("Party"), names(home));
        assertEquals(List.of("Party"), cards(activity, R.id.listOfListRecyclerView));
    }

    // ---- 4 add a folder ------------------------------------------------------------------

    @Test
    public void addFolderEmptyNameErrorsAndNameCreatesInCurrentFolder() {
        long home = folder(-1, "Home", 0);
        MainActivity activity = openFolder(AppRobot.launch().get(), "Home");

        AppRobot.click(activity, R.id.listOfListAddFolderBtn);
        // Whitespace alone counts as empty: the error toast shows and nothing is written under
        // Home.
        nameDialog("  ");
        assertEquals(string(R.string.alert_error_folder_name_is_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(children(home).isEmpty());

        // nameDialog asserts the latest dialog is still showing, so the empty name did not close
        // it and the same flow can retry.
        nameDialog("Garage");
        assertEquals(List.of("Garage"), names(home));
        TableEntity garage = children(home).get(0);
        // A folder made through the dialog is stored as a list-of-lists row.
        assertTrue(garage.isListOfList());
        assertEquals(List.of("Garage"), cards(activity, R.id.listOfListRecyclerView));
    }

    // ---- 5 select ------------------------------------------------------------------------

    @Test
    public void longPressSelectsAndActionModeCountsTogglesAndClears() {
        list(-1, "Food", 0, "Milk");
        list(-1, "Tools", 1, "Saw");
        MainActivity activity = AppRobot.launch().get();
        // The selection title is this string followed directly by the count, for example selected
        // + 1 for one card.
        String selected = string(R.string.activity_main_choose);
        String edit = string(R.string.main_edit);

        longPress(card(activity, "Food"));
        // The long press enters selection with one card, which is marked activated. With exactly
        // one card selected, the edit button and its label appear.
        assertTrue(AppRobot.visibleTexts(activity).toString(), AppRobot.visibleTexts(activity).contains(selected + 1));
        assertTrue(card(activity, "Food").isActivated());
        assertTrue(activity.findViewById(R.id.mainEditBtn).isShown());
        assertTrue(AppRobot.visibleTexts(activity).contains(edit));

        // While selecting, a tap toggles a card instead of opening it. With two cards selected,
        // edit is hidden, since it works on one card only.
        tap(card(activity, "Tools"));
        assertTrue(AppRobot.visibleTexts(activity).contains(selected + 2));
        assertFalse(activity.findViewById(R.id.mainEditBtn).isShown());
        assertFalse(AppRobot.visibleTexts(activity).contains(edit));

        tap(card(activity, "Tools"));
        assertTrue(AppRobot.visibleTexts(activity).contains(selected + 1));
        assertTrue(activity.findViewById(R.id.mainEditBtn).isShown());
        assertTrue(AppRobot.visibleTexts(activity).contains(edit));

        // The action mode's close button clears the whole selection.
        tap(activity.findViewById(androidx.appcompat.R.id.action_mode_close_button));
        assertFalse(AppRobot.visibleTexts(activity).contains(selected + 1));
        assertFalse(card(activity, "Food").isActivated());
        // With the selection cleared, a tap opens the list again.
        tap(card(activity, "Food"));
        assertEquals("EvvaRiaFragment", top(activity).getClass().getSimpleName());
    }

    // ---- 6 edit one selected -------------------------------------------------------------

    @Test
    public void editSelectedFolderRenamesAndListOpensEditorWithContent() {
        long home = folder(-1, "Home", 0);
        long food = list(-1, "Food", 1, "Milk");
        MainActivity activity = AppRobot.launch().get();

        // Editing a selected folder opens the name dialog. Editing a selected list, further down,
        // opens the list editor.
        longPress(card(activity, "Home"));
        AppRobot.click(activity, R.id.mainEditBtn);
        nameDialog("House");
        // The rename is stored off the main thread, so this waits until the new name shows before
        // reading the row.
        AppRobot.waitFor(() -> AppRobot.findText(activity, "House") != null);
        MainDatabase db = AppRobot.database();
        assertEquals("House", db.tableDao().findById(home).getName());
        db.close();
        assertNotNull(card(activity, "House"));

        longPress(card(activity, "Food"));
        AppRobot.click(activity, R.id.mainEditBtn);
        Fragment editor = top(activity);
        assertEquals("EditListFragment", editor.getClass().getSimpleName());
        // Editing passes the list's own id as currentTableId, and the editor shows its title and
        // item text.
        assertEquals(food, editor.getArguments().getLong("currentTableId"));
        assertEquals("Food", ((EditText) activity.findViewById(R.id.editListTitle)).getText().toString());
        assertEquals("Milk", ((EditText) activity.findViewById(R.id.editListMainEdit)).getText().toString());
    }

    // ---- 7 share -------------------------------------------------------------------------

    @Test
    public void shareSelectedAndFolderToolbarShareSendText() {
        long home = folder(-1, "Home", 0);
        list(home, "Tools", 0, "Saw");
        list(-1, "Food", 1, "Milk", "Bread");
        MainActivity activity = AppRobot.launch().get();

        // Sharing a selected list sends its name and items. Home was not selected, so its name
        // must not appear.
        longPress(card(activity, "Food"));
        tap(activity.findViewById(R.id.action_share));
        String text = sharedText();
        assertTrue(text, text.contains("Food") && text.contains("Milk") && text.contains("Bread"));
        assertFalse(text, text.contains("Home"));

        tap(card(activity, "Home"));
        // The folder screen's toolbar share sends the folder's contents: its list Tools and that
        // list's item Saw.
        menu(activity, R.id.listOfListToolbar, R.id.list_of_list_action_share);
        text = sharedText();
        assertTrue(text, text.contains("Tools") && text.contains("Saw"));
    }

    // ---- 8 copy / paste ------------------------------------------------------------------

    @Test
    public void copySelectedPasteIntoFolderAndRootNothingCopiedShowsMessage() {
        long home = folder(-1, "Home", 0);
        list(-1, "Food", 1, "Milk", "Bread");
        MainActivity activity = AppRobot.launch().get();

        // Pasting before anything is copied only shows a message; the top level still holds its
        // two rows.
        menu(activity, R.id.toolbar, R.id.action_paste);
        assertEquals(string(R.string.Just_list_nothing_to_paste), ShadowToast.getTextOfLatestToast());
        assertEquals(2, children(-1).size());

        longPress(card(activity, "Food"));
        AppRobot.click(activity, R.id.mainCopyBtn);
        tap(card(activity, "Home"));
        menu(activity, R.id.listOfListToolbar, R.id.list_of_list_action_paste);
        // Waits for a copied list under Home whose own two items were copied too, since the copy
        // is written in the background.
        AppRobot.waitFor(() -> names(home).size() == 1 && children(children(home).get(0).getId()).size() == 2);
        assertEquals(List.of("Food"), names(home));
        assertEquals(List.of("Milk", "Bread"), names(children(home).get(0).getId()));
        assertEquals(List.of("Food"), cards(activity, R.id.listOfListRecyclerView));

        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.waitFor(() -> activity.findViewById(R.id.toolbar) != null);
        // Back on the main screen, pasting again adds a second copy at the top level (2 → 3 rows).
        // The copied selection stays available after the first paste.
        menu(activity, R.id.toolbar, R.id.action_paste);
        AppRobot.waitFor(() -> children(-1).size() == 3);
        assertEquals(3, children(-1).size());
    }

    // ---- 9 delete ------------------------------------------------------------------------

    @Test
    public void deleteConfirmsUndoRestoresTimeoutFillsBasket() throws Exception {
        list(-1, "Food", 0, "Milk");
        list(-1, "Tools", 1, "Saw");
        MainActivity activity = AppRobot.launch().get();

        longPress(card(activity, "Food"));
        AppRobot.click(activity, R.id.mainDeleteBtn);
        // The first delete shows a confirmation sheet with a "don't ask again" checkbox.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet.findViewById(R.id.confirmDialogCheckBox));
        tap(sheet.findViewById(R.id.confirmDialogDeleteBtn));
        AppRobot.waitFor(() -> children(-1).size() == 1);
        assertEquals(List.of("Tools"), names(-1));
        assertEquals(List.of("Tools"), cards(activity, R.id.evvaRiaRecycler));
        // After deleting, the latest dialog is the undo bar. Tapping undo puts Food back as a
        // second top-level row.
        Dialog undo = ShadowDialog.getLatestDialog();
        tap(undo.findViewById(R.id.undo_button));
        AppRobot.waitFor(() -> children(-1).size() == 2);
        assertEquals(2, children(-1).size());
        assertNotNull(card(activity, "Food"));

        // Confirm off now ("don't ask again" ticked), then let the undo bar time out.
        longPress(card(activity, "Food"));
        AppRobot.click(activity, R.id.mainDeleteBtn);
        sheet = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) sheet.findViewById(R.id.confirmDialogCheckBox)).setChecked(true);
        tap(sheet.findViewById(R.id.confirmDialogDeleteBtn));
        // With confirmation now off, the delete button removes Tools at once, with no sheet to
        // tap.
        longPress(card(activity, "Tools"));
        AppRobot.click(activity, R.id.mainDeleteBtn);
        AppRobot.waitFor(() -> children(-1).isEmpty());
        assertTrue(children(-1).isEmpty());
        // A real-time sleep, not looper idling, lets the undo bar's timeout pass. Only after it do
        // the deleted rows reach the basket and the toolbar badge.
        Thread.sleep(2600);
        TextView badge = activity.findViewById(R.id.basketCount);
        // The basket must hold two top-level rows and the badge must read "2" before the final
        // checks.
        AppRobot.waitFor(() -> basketRoots() == 2 && "2".contentEquals(badge.getText()));
        assertEquals(2, basketRoots());
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    private static int basketRoots() {
        MainDatabase db = AppRobot.database();
        // Counts rows in BasketTable whose parentId is -1, that is, deleted items that were at the
        // top level.
        try (android.database.Cursor c = db.query("SELECT name FROM BasketTable WHERE parentId = -1", null)) {
            return c.getCount();
        } finally {
            db.close();
        }
    }

    // ---- 10 sort and drag ----------------------------------------------------------------

    @Test
    public void sortSheetSavesChoiceAndDragReorderSurvivesRestart() {
        list(-1, "Beta", 0, "b");
        list(-1, "Alpha", 1, "a");
        list(-1, "Gamma", 2, "g");
        ActivityController<MainActivity> controller = AppRobot.launch();
        MainActivity activity = controller.get();
        // With no sort stored, cards follow their positions 0, 1, 2.
        assertEquals(List.of("Beta", "Alpha", "Gamma"), cards(activity, R.id.evvaRiaRecycler));

        AppRobot.click(activity, R.id.mainSortBtn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<RadioButton> options = new ArrayList<>();
        collectRadios(sheet.getWindow().getDecorView(), options);
        // The sort sheet has seven radio options. The one whose label matches the ascending
        // alphabetical string is picked by text.
        assertEquals(7, options.size());
        RadioButton alphabet = null;
        for (RadioButton b : options) if (b.getText().toString().equals(string(R.string.SORT_ALPHABET_ASC))) alphabet = b;
        assertNotNull(alphabet);
        alphabet.setChecked(true);
        tap(findByText(sheet.getWindow().getDecorView(), string(R.string.alert_confirm)));
        assertEquals(List.of("Alpha", "Beta", "Gamma"), cards(activity, R.id.evvaRiaRecycler));
        // Confirming reorders at once and stores the choice in main_preferences under
        // "sort_main_typed" as the enum name.
        assertEquals(SortOrder.ALPHABET_ASC.name(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("main_preferences", 0).getString("sort_main_typed", null));

        // Back to drag-and-drop, then drag Gamma to the top.
        AppRobot.click(activity, R.id.mainSortBtn);
        sheet = ShadowDialog.getLatestDialog();
        // The option list is rebuilt from the new sheet, because the earlier sheet's buttons
        // belong to a dialog that is gone.
        options.clear();
        collectRadios(sheet.getWindow().getDecorView(), options);
        for (RadioButton b : options) if (b.getText().toString().equals(string(R.string.sort_drag_and_drop))) b.setChecked(true);
        tap(findByText(sheet.getWindow().getDecorView(), string(R.string.alert_confirm)));
        List<String> order = cards(activity, R.id.evvaRiaRecycler);
        // After switching to drag-and-drop the order is read from screen and not assumed. Dragging
        // the first card onto the second swaps them.
        drag(activity, order.get(0), order.get(1));
        List<String> dragged = cards(activity, R.id.evvaRiaRecycler);
        assertEquals(List.of(order.get(1), order.get(0), order.get(2)), dragged);
        // Up past the first card: the dragged card becomes first and stays on the screen.
        drag(activity, order.get(2), order.get(1));
        // The second drag takes the last card up onto the card now in the middle. From [b, a, g]
        // this gives [g, a, b].
        dragged = cards(activity, R.id.evvaRiaRecycler);
        assertEquals(List.of(order.get(2), order.get(1), order.get(0)), dragged);
        // Destroying the activity and launching a new one checks that the dragged order was
        // stored, not only shown.
        controller.pause().stop().destroy();

        MainActivity again = AppRobot.launch().get();
        assertEquals(dragged, cards(again, R.id.evvaRiaRecycler));
    }

    /** A sort chosen in a folder is saved, and the main list follows it on return. */
    @Test
    public void sortChosenInFolderReordersMainOnReturn() {
        // Zed is a folder at position 2. It is last by position and first in descending
        // alphabetical order.
        list(-1, "Beta", 0, "b");
        list(-1, "Alpha", 1, "a");
        folder(-1, "Zed", 2);
        MainActivity activity = AppRobot.launch().get();
        assertEquals(List.of("Beta", "Alpha", "Zed"), cards(activity, R.id.evvaRiaRecycler));

        tap(card(activity, "Zed"));
        AppRobot.click(activity, R.id.listOfListSortBtn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<RadioButton> options = new ArrayList<>();
        collectRadios(sheet.getWindow().getDecorView(), options);
        // The sort is chosen from the folder screen's own sort button.
        for (RadioButton b : options) if (b.getText().toString().equals(string(R.string.SORT_ALPHABET_DESC))) b.setChecked(true);
        tap(findByText(sheet.getWindow().getDecorView(), string(R.string.alert_confirm)));
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();

        // Back on the main screen the descending choice applies there too: Zed, Beta, Alpha.
        assertEquals(List.of("Zed", "Beta", "Alpha"), cards(activity, R.id.evvaRiaRecycler));
    }

    /**
     * Depth-first walk that gathers every RadioButton under the view, in layout order, including
     * ones nested in groups.
     */
    private static void collectRadios(View view, List<RadioButton> out) {
        if (view instanceof RadioButton) out.add((RadioButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectRadios(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * given string, or null if none does.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Presses on card [from], long-presses it, moves the finger over card [to] and lifts it.
     * The recycler is laid out by hand between moves: idling the looper while a drag is held runs
     * ItemTouchHelper's frame callback without end.
     */
    private static void drag(Activity activity, String from, String to) {
        // Always works on the main screen's recycler, so both cards must be visible there.
        RecyclerView recycler = activity.findViewById(R.id.evvaRiaRecycler);
        View source = card(activity, from);
        View target = card(activity, to);
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // The finger stops a quarter of a card height inside the far side of the target. For a
        // source at top 0 and a target at top 100 and bottom 200, both 100 high, targetY is 175,
        // past the target's middle at 150.
        float targetY = target.getTop() > source.getTop() ? target.getBottom() - target.getHeight() / 4f
                : target.getTop() + target.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        source.performLongClick();
        // Ten move events, 20 ms apart, carry the finger from the source centre to targetY. Each
        // move is preceded by a manual layout.
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            layout(recycler);
            // Linear interpolation: with y 50 and targetY 175, step 4 is 50 + 125 × 4 / 10 = 100.
            float step = y + (targetY - y) * i / steps;
            recycler.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, step, 0));
        }
        layout(recycler);
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, targetY, 0));
        // The lift comes 400 ms after the down, and the idle second lets the drop animation finish
        // and the new order be saved.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppRobot.idle();
    }

    /**
     * Re-measures at the current size and lays out in place, so moved cards get new positions
     * without running the looper.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    // ---- 11 search -----------------------------------------------------------------------

    @Test
    public void toolbarSearchFiltersAsYouTypeAndClearShowsAll() {
        list(-1, "Food", 0, "Milk");
        list(-1, "Tools", 1, "Saw");
        list(-1, "Seafood", 2, "Fish");
        MainActivity activity = AppRobot.launch().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Filtering is case-insensitive and matches within names: "FOO" keeps Food and Seafood but
        // not Tools.
        search.setQuery("FOO", false);
        AppRobot.idle();
        assertEquals(List.of("Food", "Seafood"), cards(activity, R.id.evvaRiaRecycler));
        // An empty query shows every card again in stored order.
        search.setQuery("", false);
        AppRobot.idle();
        assertEquals(List.of("Food", "Tools", "Seafood"), cards(activity, R.id.evvaRiaRecycler));
    }

    // ---- 12 toolbar ----------------------------------------------------------------------

    @Test
    public void toolbarOpensSettingsBasketAndAccountSheet() {
        MainActivity activity = AppRobot.launch().get();
        menu(activity, R.id.toolbar, R.id.action_settings);
        assertEquals("SettingsMainFragment", top(activity).getClass().getSimpleName());
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The basket and account items use custom action views, so the tap goes to those views
        // instead of through performIdentifierAction.
        tap(toolbar.getMenu().findItem(R.id.action_basket).getActionView());
        assertEquals("BasketFragment", top(activity).getClass().getSimpleName());
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();

        toolbar = activity.findViewById(R.id.toolbar);
        tap(toolbar.getMenu().findItem(R.id.action_account).getActionView().findViewById(R.id.account));
        boolean account = false;
        // The account screen is found among all fragments in the top fragment's manager, not
        // checked as the top fragment.
        for (Fragment f : top(activity).getParentFragmentManager().getFragments()) {
            account |= f.getClass().getSimpleName().equals("AccountFragment");
        }
        assertTrue(account);
    }

    // ---- 13 bell -------------------------------------------------------------------------

    @Test
    public void bellOpensReminderScreenForThatList() {
        list(-1, "Food", 0, "Milk");
        long tools = list(-1, "Tools", 1, "Saw");
        MainActivity activity = AppRobot.launch().get();

        // Tapping the bell area of one card opens the reminder screen, and that card's list id
        // must appear in its arguments.
        tap(card(activity, "Tools").findViewById(R.id.mainItemNotificationLayout));
        Fragment time = top(activity);
        assertEquals("TimeFragment", time.getClass().getSimpleName());
        assertTrue(time.getArguments().toString(), time.getArguments().toString().contains(String.valueOf(tools)));
    }

    // ---- 14 first run and back -----------------------------------------------------------

    @Test
    public void oneTimeDialogsShowOnceAndDoubleBackLeaves() {
        // A stored build version different from the current one makes this launch a first run
        // after an update. It shows an offer dialog and then a settings guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_preferences", 0).edit()
                .putInt("LAST_BUILD_VERSION", 30).commit();
        ActivityController<MainActivity> first = AppRobot.launch();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer.findViewById(R.id.doneEditingButton));
        offer.cancel();
        AppRobot.idle();
        String guide = string(R.string.main_guide_settings);
        assertTrue(AppRobot.visibleTexts(first.get()).contains(guide));
        // The guide is closed with its OK button. Afterwards the first back press only asks for a
        // second press.
        tap(findByText(first.get().getWindow().getDecorView(), string(R.string.ok)));
        assertFalse(AppRobot.visibleTexts(first.get()).contains(guide));
        // With the guide closed, back no longer goes to it.
        first.get().getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();
        assertEquals(string(R.string.main_menu_press_button_again), ShadowToast.getTextOfLatestToast());
        first.pause().stop().destroy();

        // Resetting the dialog record makes the null check below mean that no dialog opened on
        // this second launch.
        ShadowDialog.reset();
        MainActivity activity = AppRobot.launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(AppRobot.visibleTexts(activity).contains(guide));

        // The first back press only shows the press-again toast and keeps the activity. A second
        // press finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();
        assertEquals(string(R.string.main_menu_press_button_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();
        assertTrue(activity.isFinishing());
    }
}
