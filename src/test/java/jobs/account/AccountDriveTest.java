/*
 * Robolectric tests of the account sheet and Drive sync, driven as a user would. openSheet taps
 * the toolbar account; signIn taps a button and feeds GoogleSignInStandIn's answer back as the
 * activity result. Save and Download clicks then run against DriveStandIn. Before each test the
 * Drive URL and a token go into system properties; afterwards they are cleared and the sign-in
 * state is reset, so tests share no account. Background work is awaited with waitFor, which polls
 * while pumping the main looper. The shadow ConnectivityManager switches the network off to test
 * the offline branches.
 */
package jobs.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import account.AccountFragment;
import androidx.fragment.app.Fragment;
import app.settings.SettingsStore;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.SignInButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import googlestandin.DriveStandIn;
import googlestandin.GoogleSignInStandIn;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testing.AppRobot;

/** Account sheet and Google Drive, against the sign-in stand-in and the Drive stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AccountDriveTest {
    /**
     * The backup folder and its file names start with this string, so putBackup and the assertions
     * must use it.
     */
    private static final String FOLDER = "Списки"; // R.string.app_name

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DriveStandIn drive;
    private Application app;

    @Before
    public void startStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Drive contents live in a per-test temporary folder that the rule removes, so no files
        // carry over between tests.
        drive = DriveStandIn.start(0, tmp.newFolder("drive").toPath());
        // These properties give the code under test the Drive address and a token. stopStandIns
        // clears them, so no later test inherits them.
        System.setProperty("drive.root.url", drive.rootUrl());
        System.setProperty("google.auth.token", GoogleSignInStandIn.TOKEN);
    }

    @After
    public void stopStandIns() {
        drive.close();
        System.clearProperty("drive.root.url");
        System.clearProperty("google.auth.token");
        // This resets the remembered account, so each test starts signed out, as the first
        // assertions of job 1 expect.
        GoogleSignInStandIn.reset(app);
    }

    // Job 1
    @Test
    public void signInFromTheSheetShowsTheTestAccount() {
        AppRobot.seedList("Молоко", "хлеб");
        MainActivity activity = AppRobot.launch().get();
        AccountFragment sheet = openSheet(activity);
        // Signed out: the name field shows the empty-account text and Save is hidden.
        assertEquals(app.getString(R.string.account_empty_account), text(sheet, R.id.accountName));
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.accountSaveData).getVisibility());

        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // The active network is kept so it can be restored after the offline check.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        tap(sheet.requireView().findViewById(R.id.accountSignIn));
        // Offline, the tap starts no sign-in activity and only shows the internet-error toast.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.feedback_internet_error), ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        signIn(activity, sheet.requireView().findViewById(R.id.accountSignIn));

        assertEquals(GoogleSignInStandIn.DISPLAY_NAME, text(sheet, R.id.accountName));
        assertEquals(GoogleSignInStandIn.EMAIL, text(sheet, R.id.accountEmail));
        assertEquals("T", text(sheet, R.id.accountAvatarText));
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.accountSignIn).getVisibility());
        for (int id : new int[] {R.id.accountSaveData, R.id.accountDownloadData, R.id.accountSignOut}) {
            assertEquals(View.VISIBLE, sheet.requireView().findViewById(id).getVisibility());
        }
        // The account is also recorded with GoogleSignIn, not only shown on the sheet.
        assertEquals(GoogleSignInStandIn.EMAIL, GoogleSignIn.getLastSignedInAccount(app).getEmail());
    }

    // Job 2
    @Test
    public void saveUploadsListsFoldersAndItemsToTheAppFolder() throws Exception {
        MainActivity activity = AppRobot.launch().get();
        AccountFragment sheet = openSheet(activity);
        signIn(activity, sheet.requireView().findViewById(R.id.accountSignIn));

        // Signed in but with no lists: Save is refused with empty_model and nothing is uploaded.
        sheet.requireView().findViewById(R.id.accountSaveData).performClick();
        waitFor(() -> app.getString(R.string.empty_model).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(drive.files().isEmpty());

        long listId = AppRobot.seedList("Молоко", "хлеб", "сыр");
        MainDatabase db = AppRobot.database();
        try {
            // Adds a root folder Дача holding Семена next to the seeded list, so the backup must
            // include folders and their children.
            long folderId = db.tableDao().insertTable(AppRobot.row(-1, "Дача", true, false, 1));
            db.tableDao().insertTable(AppRobot.row(folderId, "Семена", false, true, 0));
        } finally {
            db.close();
        }
        // hold stalls Drive's replies so the busy state can be checked; release lets the upload
        // finish.
        drive.hold();
        sheet.requireView().findViewById(R.id.accountSaveData).performClick();
        AppRobot.idle();
        View save = sheet.requireView().findViewById(R.id.accountSaveData);
        assertFalse("buttons are off while the upload runs", save.isEnabled());
        assertFalse(sheet.requireView().findViewById(R.id.accountDownloadData).isEnabled());
        drive.release();
        waitFor(() -> app.getString(R.string.data_was_synced).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(save.isEnabled());

        List<JsonObject> files = drive.files();
        // Two files: the app folder, created first, and the backup inside it, linked by the
        // backup's parents entry.
        assertEquals(2, files.size());
        JsonObject folder = files.get(0);
        JsonObject backup = files.get(1);
        assertEquals(FOLDER, folder.get("name").getAsString());
        assertEquals(DriveStandIn.FOLDER_MIME, folder.get("mimeType").getAsString());
        assertEquals(folder.get("id").getAsString(), backup.getAsJsonArray("parents").get(0).getAsString());
        assertTrue(backup.get("name").getAsString(),
                backup.get("name").getAsString().matches(FOLDER + " \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d\\.\\d\\d\\.data"));
        List<String> names = new ArrayList<>();
        for (TableEntity row : new Gson().fromJson(drive.content(backup.get("id").getAsString()), TableEntity[].class)) {
            // Only three parents exist: -1 for root rows, listId for Молоко, and otherwise Дача.
            names.add(row.getName() + "@" + (row.getParentId() == -1 ? "root" : row.getParentId() == listId ? "Молоко" : "Дача"));
        }
        assertTrue(names.toString(), names.containsAll(List.of("Молоко@root", "хлеб@Молоко", "сыр@Молоко", "Дача@root", "Семена@Дача")));
        // A successful save stores the last sync date, and the sheet then shows a "today at" line.
        assertNotNull(new SettingsStore(app).getLastSyncDate());
        assertTrue(text(sheet, R.id.accountLastSyncTime), text(sheet, R.id.accountLastSyncTime).startsWith("Последняя синхронизация: сегодня в "));
    }

    // Job 3
    @Test
    public void loadBringsTheSavedListsBack() throws Exception {
        MainActivity activity = AppRobot.launch().get();
        AccountFragment sheet = openSheet(activity);
        signIn(activity, sheet.requireView().findViewById(R.id.accountSignIn));

        sheet.requireView().findViewById(R.id.accountDownloadData).performClick();
        // With no backup on Drive, Download reports empty_drive.
        waitFor(() -> app.getString(R.string.empty_drive).equals(ShadowToast.getTextOfLatestToast()));

        putBackup("Дача", "лопата", "грабли");
        sheet.requireView().findViewById(R.id.accountDownloadData).performClick();
        waitFor(() -> app.getString(R.string.data_was_downloaded).equals(ShadowToast.getTextOfLatestToast()));
        // The database had no lists, so exactly the backup's root list arrives.
        assertEquals(List.of("Дача"), rootNames());
        // The sheet is dismissed to check that the main list refreshed with the downloaded data.
        sheet.dismiss();
        AppRobot.idle();
        assertTrue(AppRobot.visibleTexts(activity).toString(), AppRobot.visibleTexts(activity).contains("Дача"));
    }

    // Job 4
    @Test
    public void signInWithNoListsDownloadsAndStartSignedInSaves() throws Exception {
        // The backup exists before launch and the database has no lists, so signing in should
        // download without a tap.
        putBackup("Дача", "лопата");
        MainActivity activity = AppRobot.launch().get();
        AccountFragment sheet = openSheet(activity);
        signIn(activity, sheet.requireView().findViewById(R.id.accountSignIn));
        waitFor(() -> rootNames().contains("Дача"));
        // Downloading leaves Drive unchanged: still the folder and one backup.
        assertEquals(2, drive.files().size());

        // The next start of the main screen, still signed in, saves to Drive by itself.
        AppRobot.launch();
        waitFor(() -> {
            try {
                return drive.files().size() == 3;
            } catch (Exception e) {
                // drive.files() throws checked exceptions, which a BooleanSupplier cannot, so they
                // are rethrown as AssertionError.
                throw new AssertionError(e);
            }
        });
        // The new third file holds лопата, so the downloaded data was saved back.
        JsonObject saved = drive.files().get(2);
        assertTrue(drive.content(saved.get("id").getAsString()).contains("лопата"));
        assertNotNull(new SettingsStore(app).getLastSyncDate());
    }

    // Job 5
    @Test
    public void emptyMainScreenOffersGoogleSignIn() {
        MainActivity activity = AppRobot.launch().get();
        View empty = activity.findViewById(R.id.mainFragmentEmptyList);
        // With no lists, the main screen shows its empty view with the Google button.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        signIn(activity, activity.findViewById(R.id.googleSignInButton));
        // Signing in from the empty screen hides the empty view, and the toolbar account shows the
        // initial "T".
        waitFor(() -> empty.getVisibility() == View.GONE);
        TextView initial = activity.findViewById(R.id.account).findViewById(R.id.name);
        assertEquals("T", initial.getText().toString());
    }

    // Job 6
    @Test
    public void signOutForgetsTheAccountAndTheLastSync() {
        AppRobot.seedList("Молоко", "хлеб");
        MainActivity activity = AppRobot.launch().get();
        AccountFragment sheet = openSheet(activity);
        signIn(activity, sheet.requireView().findViewById(R.id.accountSignIn));
        sheet.requireView().findViewById(R.id.accountSaveData).performClick();
        // The last-sync line appearing is the sign that the save finished.
        waitFor(() -> sheet.requireView().findViewById(R.id.accountLastSyncTime).getVisibility() == View.VISIBLE);

        sheet.requireView().findViewById(R.id.accountSignOut).performClick();
        waitFor(() -> sheet.requireView().findViewById(R.id.accountSignIn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.accountLastSyncTime).getVisibility());
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.accountSignOut).getVisibility());
        assertEquals(app.getString(R.string.account_empty_account), text(sheet, R.id.accountName));
        // Sign-out clears both the stored sync date and GoogleSignIn's account.
        assertNull(new SettingsStore(app).getLastSyncDate());
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    // Error paths: a cancelled sign-in, a sign-out offline, Drive failing mid-save.
    @Test
    public void failuresShowTheCodesMessagesAndKeepTheState() {
        AppRobot.seedList("Молоко", "хлеб");
        MainActivity activity = AppRobot.launch().get();
        AccountFragment sheet = openSheet(activity);
        // A cancelled sign-in result gives the sign-in error toast and leaves the sheet signed
        // out.
        tap(sheet.requireView().findViewById(R.id.accountSignIn));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, GoogleSignInStandIn.cancelled());
        AppRobot.idle();
        assertEquals(app.getString(R.string.google_sing_in_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.accountSignIn).getVisibility());

        signIn(activity, sheet.requireView().findViewById(R.id.accountSignIn));
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Sign-out while offline fails with the internet error, and the account stays shown.
        sheet.requireView().findViewById(R.id.accountSignOut).performClick();
        waitFor(() -> app.getString(R.string.feedback_internet_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(GoogleSignInStandIn.DISPLAY_NAME, text(sheet, R.id.accountName));

        shadowOf(network).setActiveNetworkInfo(online);
        // With Drive closed, Save fails with common_error, re-enables its button and records no
        // sync date.
        drive.close();
        sheet.requireView().findViewById(R.id.accountSaveData).performClick();
        waitFor(() -> app.getString(R.string.common_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.requireView().findViewById(R.id.accountSaveData).isEnabled());
        assertNull(new SettingsStore(app).getLastSyncDate());
    }

    /** Taps the toolbar's account and returns the sheet it opens. */
    private static AccountFragment openSheet(MainActivity activity) {
        // Returns the first AccountFragment the tap added, or fails if there is none.
        AppRobot.click(activity, R.id.account);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) return (AccountFragment) f;
        }
        throw new AssertionError("no account sheet");
    }

    /** Taps a sign-in button and answers the sign-in Intent it starts the way Google Play services does. */
    private void signIn(Activity activity, View button) {
        tap(button);
        // The started intent is answered with RESULT_OK and data built from that same intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("sign-in intent started", started);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                GoogleSignInStandIn.answer(app, started.intent));
        AppRobot.idle();
    }

    /** A user's tap: on a Google SignInButton it lands on the button drawn inside it. */
    private static void tap(View view) {
        (view instanceof SignInButton ? ((SignInButton) view).getChildAt(0) : view).performClick();
        // Idling lets the click's posted work run before the caller checks anything.
        AppRobot.idle();
    }

    private void putBackup(String list, String... items) throws Exception {
        // The folder is created first; its id becomes the parent of the backup file.
        JsonObject folder = drive.add(FOLDER, DriveStandIn.FOLDER_MIME, null, "");
        // putBackup("Дача", "лопата", "грабли") makes row 7 at the root and rows 8 and 9 under
        // parent 7; the list row also carries items.length.
        long now = System.currentTimeMillis();
        List<TableEntity> rows = new ArrayList<>();
        rows.add(new TableEntity(7, now, now, -1, list, 0, false, true, false, 0, items.length, 0, "", 0));
        for (int i = 0; i < items.length; i++) {
            rows.add(new TableEntity(8 + i, now, now, 7, items[i], 0, false, false, false, 0, 0, 0, "", i));
        }
        // A fixed time in the same name shape that Save produces.
        drive.add(FOLDER + " 01.02.2024 10.00.data", "application/octet-stream",
                folder.get("id").getAsString(), new Gson().toJson(rows));
    }

    private static List<String> rootNames() {
        MainDatabase db = AppRobot.database();
        try {
            List<String> names = new ArrayList<>();
            for (TableEntity t : db.tableDao().getChildren(-1)) names.add(t.getName());
            return names;
        } finally {
            db.close();
        }
    }

    private static String text(Fragment sheet, int id) {
        return ((TextView) sheet.requireView().findViewById(id)).getText().toString();
    }

    /** Lets the main looper and background work run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 10,000 ms. Each round pumps the main looper and sleeps 30 ms so
        // background threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final pump runs whatever the last piece of work posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
