/*
 * Robolectric tests drive the settings screen, each launching MainActivity and opening settings
 * through the main fragment's toolbar menu. After that the tests act only through views: tap()
 * asserts a view is shown, clicks it and idles the main looper, and dialogs and sheets are reached
 * through ShadowDialog's latest dialog. Results are read back from SettingsStore, FontSettings,
 * the database, toasts, widget-update broadcasts and started intents. Export and import finish
 * after the tap, so their outcomes are awaited with waitFor, which idles up to 100 times before
 * failing.
 */
package jobs.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.lists.view.MainFragment;
import app.settings.SettingsStore;
import app.settings2.FeedbackFragment;
import app.settings2.SettingsMainFragment;
import app.settings2.ThemeItemView;
import com.google.gson.Gson;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.FontSettings;
import com.quaronix.listsformagazine.ui.MainActivity;
import com.quaronix.listsformagazine.ui.ThemeOption;
import com.quaronix.listsformagazine.ui.ThemeRegistry;
import com.quaronix.listsformagazine.ui.view.settings.SettingsField;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import testing.AppRobot;

/** The settings screen, opened from the main screen's toolbar, one test per job. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps each authority's roots in a static map; each test has its own files dir. */
    @Before
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void themeSheetListsThemesAndPickingOneSavesRecreatesAndUpdatesWidgets() {
        ActivityController<MainActivity> controller = AppRobot.launch();
        MainActivity first = controller.get();
        // Tapping the theme field opens a sheet shown as the latest dialog.
        tapField(openSettings(first), R.id.themeField);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<ThemeItemView> items = new ArrayList<>();
        // collect walks the sheet's view tree depth-first, so items arrive in layout order and can
        // be compared with the registry's order.
        collect(sheet.getWindow().getDecorView(), ThemeItemView.class, items);
        List<String> shown = new ArrayList<>();
        for (ThemeItemView item : items) shown.add(((TextView) item.findViewById(R.id.themeItemButton)).getText().toString());
        List<String> expected = new ArrayList<>();
        for (ThemeOption theme : ThemeRegistry.getThemes()) expected.add(app.getString(theme.getTitleRes()));
        assertEquals(expected, shown);

        // The current theme (CLASSIC until one is chosen) only closes the sheet.
        tap(items.get(ThemeOption.CLASSIC.ordinal()));
        assertFalse(sheet.isShowing());
        // The same activity instance means no recreation happened, and no widget broadcast was
        // sent.
        assertSame(first, controller.get());
        assertTrue(widgetUpdates().isEmpty());

        // The sheet is closed and the same settings fragment is still on top, so it is fetched
        // again and the sheet reopened.
        tapField(settings(first), R.id.themeField);
        items.clear();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ThemeItemView.class, items);
        tap(items.get(ThemeOption.PURPLE.ordinal()));
        assertEquals(ThemeOption.PURPLE, new SettingsStore(app).getCurrentTheme());
        // Choosing a new theme sends exactly one APPWIDGET_UPDATE broadcast.
        assertEquals(1, widgetUpdates().size());
        // ActivityController.get() now returns the recreated activity, whose theme resource is
        // then checked.
        assertNotSame(first, controller.get());
        assertEquals((long) R.style.AppTheme3, (long) shadowOf(controller.get()).callGetThemeResId());
    }

    @Test
    public void fontDialogListsFontsWithSamplesAndOkMakesTheListsUseTheFont() {
        AppRobot.seedList("Хлеб", "батон");
        MainActivity activity = AppRobot.launch().get();
        SettingsMainFragment settings = openSettings(activity);
        tapField(settings, R.id.fontField);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = dialog.findViewById(R.id.fontList);
        List<String> names = new ArrayList<>();
        // RecyclerView binds only rows near the viewport, so each position is scrolled to and
        // idled before its view holder is looked up.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRobot.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.fontItemName)).getText().toString();
            names.add(name);
            assertEquals(app.getString(R.string.font_sample),
                    ((TextView) row.findViewById(R.id.settingsFontItemSample)).getText().toString());
        }
        assertEquals(List.of("standard", "roboto_italic", "roboto_medium", "angkasa", "handelson", "tt_standard"), names);
        list.scrollToPosition(3);
        AppRobot.idle();
        View angkasa = list.findViewHolderForAdapterPosition(3).itemView;
        Typeface font = ResourcesCompat.getFont(activity, R.font.angkasa);
        // The sample must use the same Typeface instance that ResourcesCompat loads for this font
        // resource.
        assertSame(font, ((TextView) angkasa.findViewById(R.id.settingsFontItemSample)).getTypeface());

        tap(angkasa);
        // The choice takes effect only on OK; tapping the row alone just selects it.
        tap(dialog.findViewById(R.id.okButton));
        assertEquals("angkasa", new FontSettings(app).getSelectedFont().getName());
        assertEquals("angkasa", field(settings, R.id.fontField).getSettingDescription());

        // The navigation button returns to the main screen, where the seeded list's title must now
        // use the font.
        tap(navigationButton(settings));
        TextView title = (TextView) AppRobot.findText(activity, "Хлеб");
        // On failure, the message lists every visible text to help find the title.
        assertNotNull(AppRobot.visibleTexts(activity).toString(), title);
        assertSame(font, title.getTypeface());
    }

    @Test
    public void appTextSizeIsSavedAndTheActivityRecreatedWithTheNewScale() {
        ActivityController<MainActivity> controller = AppRobot.launch();
        MainActivity first = controller.get();
        tapField(openSettings(first), R.id.fontSizeField);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(rowWithText(dialog, "M"));
        tap(dialog.findViewById(R.id.okButton));
        // The "M" row is expected to store a multiplier of exactly 1.2, hence the zero delta.
        assertEquals(1.2f, new FontSettings(app).getFontSizeMultiplier(), 0f);
        assertNotSame(first, controller.get());
        // The recreated activity's configuration carries the saved multiplier as its fontScale.
        assertEquals(1.2f, controller.get().getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void widgetTextSizeIsSavedWidgetsUpdatedAndToastShown() {
        MainActivity activity = AppRobot.launch().get();
        SettingsMainFragment settings = openSettings(activity);
        tapField(settings, R.id.widgetFontSizeField);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(rowWithText(dialog, "XL"));
        tap(dialog.findViewById(R.id.okButton));
        assertEquals(1.5f, new FontSettings(app).getWidgetFontSizeMultiplier(), 0f);
        // The widget size is stored separately; the app multiplier stays at its default of 1.0.
        assertEquals(1.0f, new FontSettings(app).getFontSizeMultiplier(), 0f);
        assertEquals(1, widgetUpdates().size());
        assertEquals(app.getString(R.string.settings_widget_font_scale_applied, "XL"), ShadowToast.getTextOfLatestToast());
        assertEquals("XL", field(settings, R.id.widgetFontSizeField).getSettingDescription());
    }

    @Test
    public void exportWritesEveryRowToTheNamedFileAndSharesIt() throws Exception {
        seedFolderWithList();
        MainActivity activity = AppRobot.launch().get();
        // Without a registered handler for the share intent, no activity start would be recorded.
        acceptSends();
        tapField(openSettings(activity), R.id.exportField);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText name = dialog.findViewById(R.id.addEditDialogEdit);
        // The name field is prefilled with the default; an empty name is rejected with a toast and
        // the dialog stays open, so the same field is reused.
        assertEquals(app.getString(R.string.settings_default_export_file_name), name.getText().toString());
        name.setText("");
        tap(dialog.findViewById(R.id.addEditDialogConfirm));
        assertEquals(app.getString(R.string.alert_choose_file_name_empty), ShadowToast.getTextOfLatestToast());

        name.setText("backup");
        tap(dialog.findViewById(R.id.addEditDialogConfirm));
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent send = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the FileProvider files root, with ".data" appended to the
        // typed name.
        assertEquals("content://com.example.evvaria/files/backup.data", uri.toString());

        String json = new String(Files.readAllBytes(new File(app.getFilesDir(), "backup.data").toPath()),
                StandardCharsets.UTF_8);
        // The export is a JSON array of TableEntity rows, so Gson can read it back directly.
        TableEntity[] rows = new Gson().fromJson(json, TableEntity[].class);
        List<String> names = new ArrayList<>();
        for (TableEntity row : rows) names.add(row.getName());
        assertTrue(names.toString(), names.containsAll(List.of("Дом", "Кухня", "соль", "сахар")));
        // Four rows: the folder, the list and its two items.
        assertEquals(4, rows.length);
        // The typed name is remembered for the next export.
        assertEquals("backup", new SettingsStore(app).getExportFileName());
    }

    @Test
    public void exportWithNoDataShowsTheMessageAndSharesNothing() {
        MainActivity activity = AppRobot.launch().get();
        acceptSends();
        tapField(openSettings(activity), R.id.exportField);
        // Confirming with the default name on an empty database must show the no-data message
        // instead of sharing.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.addEditDialogConfirm));
        String message = app.getString(R.string.settings_not_found_data);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void importOfAnExportedFileBringsItsFoldersListsAndItems() throws Exception {
        seedFolderWithList();
        MainActivity activity = AppRobot.launch().get();
        acceptSends();
        SettingsMainFragment settings = openSettings(activity);
        tapField(settings, R.id.exportField);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.addEditDialogConfirm));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MainDatabase db = AppRobot.database();
        // Every row is deleted so that the checks below see only what the import brings back.
        db.tableDao().deleteTables(db.tableDao().getAllTables());
        db.close();

        // The file the export above wrote under the default name is fed back to the picker.
        pickFile(activity, settings, Uri.fromFile(new File(app.getFilesDir(), "lists.data")));
        String success = app.getString(R.string.settings_import_success);
        waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));

        db = AppRobot.database();
        try {
            // Top-level rows have parent -1; the folder must come back as a folder with the list
            // under it.
            TableEntity home = only(db, -1);
            assertEquals("Дом", home.getName());
            assertTrue(home.isListOfList());
            TableEntity kitchen = only(db, home.getId());
            assertEquals("Кухня", kitchen.getName());
            List<String> items = new ArrayList<>();
            for (TableEntity item : db.tableDao().getChildren(kitchen.getId())) items.add(item.getName());
            // The items must come back in their seeded order.
            assertEquals(List.of("соль", "сахар"), items);
        } finally {
            db.close();
        }
    }

    @Test
    public void importReadsTheLegacyFormat() throws Exception {
        MainActivity activity = AppRobot.launch().get();
        // In this format a list name sits beside parallel ITEM and CONDITION arrays; CONDITION 1
        // marks the matching item as checked and 0 as unchecked.
        pickFile(activity, openSettings(activity), fileWith("[{\"DB_LIST_NAME\":\"Старый\",\"ID_TABLE\":\"t1\",\"ITEM\":[\"чай\",\"мёд\"],"
                + "\"CONDITION\":[1,0]}]"));
        String success = app.getString(R.string.settings_import_success);
        waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        MainDatabase db = AppRobot.database();
        try {
            TableEntity list = only(db, -1);
            assertEquals("Старый", list.getName());
            List<TableEntity> items = db.tableDao().getChildren(list.getId());
            assertEquals(2, items.size());
            assertEquals("чай", items.get(0).getName());
            assertTrue(items.get(0).getChecked());
            assertFalse(items.get(1).getChecked());
        } finally {
            db.close();
        }
    }

    @Test
    public void importOfAFileThatIsNoExportShowsTheReadingError() throws Exception {
        MainActivity activity = AppRobot.launch().get();
        // Plain text that is not JSON must end in the reading-error toast.
        pickFile(activity, openSettings(activity), fileWith("просто текст"));
        String error = app.getString(R.string.settings_reading_error);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        MainDatabase db = AppRobot.database();
        try {
            // A failed import must leave the database empty.
            assertTrue(db.tableDao().getAllTables().isEmpty());
        } finally {
            db.close();
        }
    }

    @Test
    public void confirmDeleteSwitchShowsAndSavesTheSettingTheDeletePathsRead() {
        MainActivity activity = AppRobot.launch().get();
        SettingsMainFragment settings = openSettings(activity);
        // The switch starts checked, and one tap both unchecks it and saves the setting.
        assertTrue(field(settings, R.id.confirmDeleteField).isSwitchChecked());
        tapField(settings, R.id.confirmDeleteField);
        assertFalse(field(settings, R.id.confirmDeleteField).isSwitchChecked());
        assertFalse(new SettingsStore(app).isShowConfirmDeleteDialog());

        tap(navigationButton(settings));
        // Reopening settings reads the saved value back into the switch.
        assertFalse(field(openSettings(activity), R.id.confirmDeleteField).isSwitchChecked());
    }

    @Test
    public void feedbackOpensItsScreenDonateOpensTheLinkAndBackLeavesSettings() {
        MainActivity activity = AppRobot.launch().get();
        SettingsMainFragment settings = openSettings(activity);
        // Donate starts an ACTION_VIEW intent for a fixed link rather than a screen of the app.
        tapField(settings, R.id.donateField);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://qiwi.com/p/70000000000", view.getDataString());

        tapField(settings, R.id.feedbackField);
        assertTrue(top(activity) instanceof FeedbackFragment);
        // Back pops the feedback screen and leaves settings on top.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRobot.idle();
        assertTrue(top(activity) instanceof SettingsMainFragment);

        // Settings is looked up again so the button belongs to the fragment that is now on top.
        tap(navigationButton(settings(activity)));
        assertTrue(top(activity) instanceof MainFragment);
    }

    // ---- helpers ----

    private SettingsMainFragment openSettings(MainActivity activity) {
        Fragment main = top(activity);
        Toolbar toolbar = main.requireView().findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        AppRobot.idle();
        return settings(activity);
    }

    private static SettingsMainFragment settings(Activity activity) {
        Fragment top = top(activity);
        // The message names the actual top fragment when the check fails.
        assertTrue(String.valueOf(top), top instanceof SettingsMainFragment);
        return (SettingsMainFragment) top;
    }

    private static Fragment top(Activity activity) {
        List<Fragment> fragments =
                ((MainActivity) activity).getSupportFragmentManager().getFragments();
        Fragment top = null;
        // The last visible fragment in the manager's list is taken as the top one; this returns
        // null if none is visible.
        for (Fragment f : fragments) if (f.isVisible()) top = f;
        return top;
    }

    private static SettingsField field(SettingsMainFragment settings, int id) {
        // The generic findViewById casts to SettingsField, so a wrong id fails with a
        // ClassCastException at the caller.
        return settings.requireView().findViewById(id);
    }

    private static void tapField(SettingsMainFragment settings, int id) {
        tap(field(settings, id));
    }

    /**
     * The toolbar's navigation icon is an ImageButton child; the first one found is returned.
     */
    private static View navigationButton(SettingsMainFragment settings) {
        Toolbar toolbar = settings.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) return child;
        }
        throw new AssertionError("no navigation button");
    }

    /** Taps the view (its own click listener, as a tap on it runs) and lets the app react. */
    private static void tap(View view) {
        assertNotNull(view);
        // isShown requires the view and all its ancestors to be visible and attached, so taps on
        // hidden views fail here.
        assertTrue(String.valueOf(view), view.isShown());
        view.performClick();
        AppRobot.idle();
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, so the wanted row must
     * already be on screen.
     */
    private static View rowWithText(View root, String text) {
        RecyclerView list = root.findViewById(R.id.fontList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.fontItemName)).getText())) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Adds the view itself if it matches, then recurses into children, giving a depth-first
     * pre-order list.
     */
    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    /**
     * The shadow keeps every broadcast sent since the test started, so the count covers the whole
     * test.
     */
    private List<Intent> widgetUpdates() {
        List<Intent> out = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) out.add(intent);
        }
        return out;
    }

    private void acceptSends() {
        // The intent matches the app's share intent by action and this MIME type, so resolving it
        // finds this fake handler.
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/octet-stream");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.mail";
        info.activityInfo.name = "Send";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /** Taps Import and answers the picker with [uri], as the Activity Result API receives it. */
    private static void pickFile(MainActivity activity, SettingsMainFragment settings, Uri uri) {
        tapField(settings, R.id.importField);
        // The import must ask for content of this MIME type through ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("application/octet-stream", request.intent.getType());
        // receiveResult delivers RESULT_OK and the URI to the launcher that started the request,
        // as the picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppRobot.idle();
    }

    private Uri fileWith(String content) throws Exception {
        // The cache directory keeps picked files apart from the files directory that export writes
        // to.
        File file = new File(app.getCacheDir(), "picked.data");
        try (FileWriter writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            writer.write(content);
        }
        return Uri.fromFile(file);
    }

    /** A folder "Дом" holding the list "Кухня" with two items. */
    private static void seedFolderWithList() {
        MainDatabase db = AppRobot.database();
        try {
            // Parent -1 makes the folder a top-level row; each later insert uses the id returned
            // for its parent.
            long folder = db.tableDao().insertTable(AppRobot.row(-1, "Дом", true, false, 0));
            long list = db.tableDao().insertTable(AppRobot.row(folder, "Кухня", false, true, 0));
            db.tableDao().insertTable(AppRobot.row(list, "соль", false, false, 0));
            db.tableDao().insertTable(AppRobot.row(list, "сахар", false, false, 1));
        } finally {
            db.close();
        }
    }

    /**
     * Fails with the rows in the message unless exactly one child exists.
     */
    private static TableEntity only(MainDatabase db, long parentId) {
        List<TableEntity> rows = db.tableDao().getChildren(parentId);
        assertEquals(String.valueOf(rows), 1, rows.size());
        return rows.get(0);
    }

    private static void waitFor(BooleanSupplier condition) {
        // The loop stops as soon as the condition holds; after 100 idles the final assert reports
        // the timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) AppRobot.idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
