/*
 * Drives the home-screen widget provider, its configuration activity, its row factory service and
 * the main screen's widget action through Robolectric's shadow app-widget manager, with the test
 * playing the launcher. Each test seeds lists through AppRobot, binds widget ids and sends the
 * broadcasts or intents a launcher would. It then checks three things: the widget-to-list map in
 * SharedWidgetStore, the views the manager holds for each id, and the rows the factory builds. The
 * launcher-side helpers come after the tests, and lists must be seeded before a widget is placed
 * on them. Native graphics mode gives real pixels, which isIcon needs to compare rendered bitmaps.
 */
package jobs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;
import app.list.ListTarget;
import app.resources2.ResourceIds;
import app.settings.SharedWidgetStore;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.MainActivity;
import com.quaronix.listsformagazine.ui.screen.config.ConfigActivity;
import com.quaronix.listsformagazine.widget.HomeScreenWidgetProvider;
import com.quaronix.listsformagazine.widget.HomeWidgetItemFactoryService;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testing.AppRobot;

/**
 * The home-screen widget, with Robolectric's app-widget manager as the launcher: it binds widget
 * ids, sends the broadcasts and intents a launcher sends, and applies the RemoteViews it is given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One manager instance shared by every test and helper, so ids bound through its shadow are
     * the ones the provider and title(id) see.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    /**
     * The provider component used both to bind ids and to count the ids a pin request created.
     */
    private final ComponentName provider = new ComponentName(app, HomeScreenWidgetProvider.class);

    // ---- job 1: configure ----

    @Test
    public void addingAWidgetOpensTheConfigurationWhichBindsTheChosenList() throws Exception {
        long groceries = AppRobot.seedList("Groceries", "Milk");
        AppRobot.seedList("Hardware", "Nails");
        // Any id works here; it only has to be bound before the configuration runs.
        int id = 7;
        // Binding first lets the manager keep views for id 7, which the final title check reads.
        shadowOf(manager).bindAppWidgetId(id, provider);

        // The launcher starts the activity the provider info names as configure, for the new id.
        XmlResourceParser info = app.getResources().getXml(R.xml.home_screen_widget_info);
        while (info.getName() == null || !info.getName().equals("appwidget-provider")) info.next();
        // getAttributeValue reads the current tag's attributes, so the loop above first advances
        // the parser to the appwidget-provider element; the namespace is the standard android one.
        String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        assertEquals(ConfigActivity.class.getName(), configure);
        Intent start = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(app, configure))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // setup drives create, start and resume, and idle lets the list load before the visible
        // texts are read.
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class, start).setup().get();
        AppRobot.idle();
        // Until a list is confirmed the result must stay CANCELED, so backing out leaves no
        // configured widget.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(AppRobot.visibleTexts(activity).containsAll(List.of("Groceries", "Hardware")));

        // The lowercase query must still match "Groceries" and hide "Hardware".
        search(activity, "groc");
        assertTrue(AppRobot.visibleTexts(activity).contains("Groceries"));
        assertFalse(AppRobot.visibleTexts(activity).contains("Hardware"));

        // The name text itself may not be clickable, so clickRow walks up to the row that is.
        clickRow(AppRobot.findText(activity, "Groceries"));
        AppRobot.click(activity, R.id.button);

        assertEquals(Map.of(id, groceries), new SharedWidgetStore(app).getWidgetMap());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Default 0 differs from id 7, so a missing extra fails the check.
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
        // The title can only read "Groceries" if the activity pushed an update to the manager
        // before finishing.
        assertEquals("Groceries", title(id).getText().toString());
    }

    @Test
    public void confirmingWithoutAChoiceStoresNothingAndStaysCancelled() {
        AppRobot.seedList("Groceries", "Milk");
        // A plain intent without the configure action, with id 3 never bound to the provider.
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class, new Intent(app, ConfigActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3)).setup().get();
        AppRobot.idle();
        // Confirm is pressed with no row selected.
        activity.findViewById(R.id.button).performClick();
        AppRobot.idle();
        assertTrue(new SharedWidgetStore(app).getWidgetMap().isEmpty());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The activity stays open so a list can still be chosen.
        assertFalse(activity.isFinishing());
    }

    // ---- job 2: show ----

    @Test
    public void theWidgetShowsTheListNameAndItsItemsSortedWithTheirChecksInTheTheme() throws Exception {
        // Widget font scale 1.5 multiplies every widget text size checked below.
        app.getSharedPreferences("font_settings_preferences", 0).edit().putFloat("widget_font_size_key", 1.5f).commit();
        // Alphabetic ascending order with checked items sorted to the end.
        app.getSharedPreferences("main_preferences", 0).edit().putString("current_theme_key", "green")
                .putString("sort_just_list_typed", "ALPHABET_ASC").putBoolean("sort_checked_just_list", true).commit();
        long list = AppRobot.seedList("Groceries", "Milk", "Bread", "Apples");
        // With Bread checked, the expected order is Apples, Milk (unchecked, alphabetical), then
        // Bread.
        setChecked(list, "Bread", true);

        // A plain update with no mapping for id 4 must show the configuration prompt as title.
        int unbound = placeWidget(4);
        assertEquals(app.getString(R.string.config_title), title(unbound).getText().toString());

        int id = placeWidget(5, list);
        assertEquals("Groceries", title(id).getText().toString());
        // 17sp scaled by 1.5 gives 25.5sp, converted to pixels by sp() and compared within 0.01.
        assertEquals(sp(17 * 1.5f), title(id).getTextSize(), 0.01f);

        RemoteViewsService.RemoteViewsFactory rows = rowsOf(id);
        assertEquals(List.of("Apples", "Milk", "Bread"), rowTexts(rows));
        TextView apples = row(rows, 0).findViewById(R.id.tvItemText);
        // Row text uses a 14sp base, so 14 × 1.5 = 21sp.
        assertEquals(sp(14 * 1.5f), apples.getTextSize(), 0.01f);
        // The "green" theme is checked against AppTheme4's textColor.
        assertEquals(themeColor(R.style.AppTheme4, android.R.attr.textColor), apples.getCurrentTextColor());
        // Position 2 is Bread, the checked item.
        assertTrue(isIcon(row(rows, 2), R.drawable.ic_widget_check_box_checked));
        assertTrue(isIcon(row(rows, 0), R.drawable.ic_widget_check_box));
    }

    // ---- job 3: tick from the widget ----

    @Test
    public void tappingARowTogglesTheItemAndTheWidgetShowsIt() throws Exception {
        long list = AppRobot.seedList("Groceries", "Milk", "Bread");
        int id = placeWidget(5, list);
        RemoteViewsService.RemoteViewsFactory rows = rowsOf(id);
        assertTrue(isIcon(row(rows, 0), R.drawable.ic_widget_check_box));

        // Row 0 is Milk, as the next assertion confirms.
        tapRow(rows, 0);

        assertTrue(item(list, "Milk").getChecked());
        assertFalse(item(list, "Bread").getChecked());
        // The widget may refresh after the write, so this polls up to 50 times at 20 ms (about one
        // second), reloading the factory each round. Milk's position is looked up again each time
        // because checking it can move it in the sort.
        for (int i = 0; i < 50 && !isIcon(row(rows, rowTexts(rows).indexOf("Milk")), R.drawable.ic_widget_check_box_checked); i++) {
            Thread.sleep(20);
            AppRobot.idle();
            rows.onDataSetChanged();
        }
        // Fails if no reload ever showed Milk's checked icon.
        assertTrue(isIcon(row(rows, rowTexts(rows).indexOf("Milk")), R.drawable.ic_widget_check_box_checked));
    }

    // ---- job 4: open from the widget ----

    @Test
    public void tappingTheTitleOpensTheListOrTheConfigurationWhenUnbound() {
        long list = AppRobot.seedList("Groceries", "Milk");
        int id = placeWidget(5, list);
        // Clicking the applied title fires its pending intent, which the shadow records as the
        // next started activity.
        title(id).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The list id travels as a parcelable payload under this key.
        ListTarget.EvvaRiaTarget target = opened.getParcelableExtra("INNER_DEEP_LINK_PAYLOAD");
        assertEquals(list, target.getListId());
        // Launching that intent must open the list itself, showing its item.
        MainActivity main = AppRobot.launch(opened).get();
        assertTrue(AppRobot.visibleTexts(main).contains("Milk"));

        // An unbound id gets a title that opens the configuration for that same id.
        int unbound = placeWidget(6);
        title(unbound).performClick();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(unbound, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    // ---- job 5: pin from a list ----

    @Test
    public void theListsWidgetActionPinsAWidgetShowingThatList() {
        long list = AppRobot.seedList("Groceries", "Milk");
        // The shadow then accepts pin requests instead of refusing them.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        MainActivity activity = openList("Groceries");

        // With no widget placed, the action is expected to pin one; the provider's callback maps
        // the new id to the open list.
        widgetAction(activity);

        int[] ids = manager.getAppWidgetIds(provider);
        assertEquals(1, ids.length);
        assertEquals(Map.of(ids[0], list), new SharedWidgetStore(app).getWidgetMap());
        assertEquals("Groceries", title(ids[0]).getText().toString());
    }

    @Test
    public void withAWidgetPlacedTheChoiceDialogChangesItsListOrCreatesANewOne() {
        long groceries = AppRobot.seedList("Groceries", "Milk");
        long hardware = AppRobot.seedList("Hardware", "Nails");
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        int id = placeWidget(5, groceries);
        MainActivity activity = openList("Hardware");

        widgetAction(activity);
        // The change option rebinds the already placed widget from Groceries to Hardware.
        ShadowDialog.getLatestDialog().findViewById(R.id.selectDialogChange).performClick();
        AppRobot.idle();
        assertEquals(Map.of(id, hardware), new SharedWidgetStore(app).getWidgetMap());
        assertEquals("Hardware", title(id).getText().toString());
        // The toast reports one updated widget through the plural resource with count 1.
        assertEquals(app.getResources().getQuantityString(R.plurals.widget_updated_count, 1, 1), ShadowToast.getTextOfLatestToast());

        widgetAction(activity);
        // The create option pins a second widget, leaving two bound ids and two map entries.
        ShadowDialog.getLatestDialog().findViewById(R.id.selectDialogCreate).performClick();
        AppRobot.idle();
        assertEquals(2, manager.getAppWidgetIds(provider).length);
        assertEquals(2, new SharedWidgetStore(app).getWidgetMap().size());
    }

    @Test
    public void withoutPinSupportAndNoWidgetTheActionShowsTheMessage() {
        AppRobot.seedList("Groceries", "Milk");
        // With pinning unsupported and no widget placed, the action can only explain itself.
        shadowOf(manager).setRequestPinAppWidgetSupported(false);
        MainActivity activity = openList("Groceries");
        widgetAction(activity);
        assertEquals(app.getString(R.string.widget_need_create_widget), ShadowToast.getTextOfLatestToast());
        assertEquals(0, manager.getAppWidgetIds(provider).length);
    }

    // ---- job 6: removed ----

    @Test
    public void deletingAWidgetRemovesItsMapping() {
        long list = AppRobot.seedList("Groceries", "Milk");
        placeWidget(5, list);
        int kept = placeWidget(6, list);
        // Only id 5 is deleted, so the mapping for id 6 must survive.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5));
        AppRobot.idle();
        assertEquals(Map.of(kept, list), new SharedWidgetStore(app).getWidgetMap());
    }

    // ---- the launcher's side ----

    /** Binds [id] to the provider and sends the first update, as a launcher does on placing it. */
    private int placeWidget(int id) {
        shadowOf(manager).bindAppWidgetId(id, provider);
        // The update broadcast carries an id array, as a launcher sends on placement; with no
        // mapping the provider draws the unbound state.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        AppRobot.idle();
        return id;
    }

    /** A placed widget bound to [list] through the provider's own pin callback. */
    private int placeWidget(int id, long list) {
        shadowOf(manager).bindAppWidgetId(id, provider);
        // An explicit broadcast with the provider's own "create_widget" action and list id extra,
        // the same callback the pin flow uses; it both maps and draws the widget.
        app.sendBroadcast(new Intent(app, HomeScreenWidgetProvider.class).setAction("create_widget")
                .putExtra("create_table_id_tag", list).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        AppRobot.idle();
        return id;
    }

    private TextView title(int id) {
        // getViewFor inflates the last RemoteViews the manager received for this id.
        return shadowOf(manager).getViewFor(id).findViewById(R.id.widgetViewTitle);
    }

    /** The row factory the launcher gets by binding the widget's RemoteViewsService. */
    private RemoteViewsService.RemoteViewsFactory rowsOf(int id) {
        // The id extra tells the factory which widget's list to load.
        Intent intent = new Intent(app, HomeWidgetItemFactoryService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        HomeWidgetItemFactoryService service = Robolectric.buildService(HomeWidgetItemFactoryService.class, intent).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(intent);
        // onCreate must run before getCount or getViewAt, as with a real launcher.
        factory.onCreate();
        return factory;
    }

    private View row(RemoteViewsService.RemoteViewsFactory rows, int position) {
        RemoteViews views = rows.getViewAt(position);
        // apply inflates the row into a throwaway parent.
        return views.apply(app, new FrameLayout(app));
    }

    private List<String> rowTexts(RemoteViewsService.RemoteViewsFactory rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            out.add(((TextView) row(rows, i).findViewById(R.id.tvItemText)).getText().toString());
        }
        return out;
    }

    /**
     * The launcher marks the row as a collection item, applies it, and on a tap merges the row's
     * fill-in intent into the list's click template and sends it.
     */
    private void tapRow(RemoteViewsService.RemoteViewsFactory rows, int position) throws Exception {
        RemoteViews views = rows.getViewAt(position);
        // Applied as a collection child, the row stores its fill-in click response as a view tag
        // instead of a direct click handler.
        views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        View row = views.apply(app, new FrameLayout(app));
        // The tag key is the framework's internal fillInIntent id, reached by reflection.
        int fillInTag = Class.forName("com.android.internal.R$id").getField("fillInIntent").getInt(null);
        Object response = row.findViewById(R.id.remoteListItem).getTag(fillInTag);
        // The fill-in intent sits in RemoteResponse's private mFillIntent field.
        Field fillInField = RemoteViews.RemoteResponse.class.getDeclaredField("mFillIntent");
        fillInField.setAccessible(true);
        Intent fillIn = (Intent) fillInField.get(response);
        assertNotNull(fillIn);
        // FLAG_NO_CREATE returns the template only if the provider already registered one with
        // this action, otherwise null. FLAG_MUTABLE allows the fill-in to be merged on send.
        PendingIntent template = PendingIntent.getBroadcast(app, 0,
                new Intent(app, HomeScreenWidgetProvider.class).setAction(HomeScreenWidgetProvider.HOME_SCREEN_WIDGET_CLICK_ACTION),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(template);
        // Sending with the fill-in merges the row's extras into the template, as a launcher does.
        template.send(app, 0, fillIn);
        AppRobot.idle();
    }

    /** Whether the row's check icon has the shape of [drawable] (the tint only colours it). */
    private boolean isIcon(View row, int drawable) {
        Drawable shown = ((ImageView) row.findViewById(R.id.itemCheck)).getDrawable();
        // The cast expects the shown icon to be a bitmap drawable.
        Bitmap icon = ((BitmapDrawable) shown).getBitmap();
        Drawable resource = ContextCompat.getDrawable(app, drawable);
        // The resource is rendered at its intrinsic size, so sameAs also needs matching
        // dimensions.
        Bitmap expected = DrawableKt.toBitmap(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), null);
        // Comparing alpha masks only compares shape, so a tinted icon still matches its untinted
        // resource.
        return icon.extractAlpha().sameAs(expected.extractAlpha());
    }

    private float sp(float value) {
        // Converts sp to pixels with the app's display metrics, as TextView reports sizes in
        // pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, app.getResources().getDisplayMetrics());
    }

    private int themeColor(int style, int attr) {
        Context themed = new android.view.ContextThemeWrapper(app, style);
        TypedValue value = new TypedValue();
        themed.getTheme().resolveAttribute(attr, value, true);
        // The attribute may resolve to a colour resource reference or to inline colour data.
        return value.resourceId != 0 ? ContextCompat.getColor(themed, value.resourceId) : value.data;
    }

    private static void search(ConfigActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        android.view.MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        // The action view must be expanded before its SearchView takes a query; submit false
        // filters as typing would.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        AppRobot.idle();
    }

    private static void clickRow(View text) {
        View view = text;
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppRobot.idle();
    }

    /** Launches the app and opens the list [name] from the main screen. */
    private static MainActivity openList(String name) {
        MainActivity activity = AppRobot.launch().get();
        clickRow(AppRobot.findText(activity, name));
        return activity;
    }

    private static void widgetAction(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(ResourceIds.evvaRiaToolbar);
        // Returns true only if the menu item was found and handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.just_list_widget, 0));
        AppRobot.idle();
    }

    private void setChecked(long list, String name, boolean checked) {
        // Each helper opens its own database handle and closes it in finally.
        MainDatabase db = AppRobot.database();
        try {
            for (TableEntity row : db.tableDao().getChildren(list)) {
                if (row.getName().equals(name)) {
                    // Every child with this name is updated, not just the first.
                    row.setChecked(checked);
                    db.tableDao().update(row);
                }
            }
        } finally {
            db.close();
        }
    }

    private TableEntity item(long parent, String name) {
        MainDatabase db = AppRobot.database();
        try {
            for (TableEntity row : db.tableDao().getChildren(parent)) {
                if (row.getName().equals(name)) return row;
            }
            // Null when no child of the list has this name.
            return null;
        } finally {
            db.close();
        }
    }
}
