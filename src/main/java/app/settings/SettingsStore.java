/*
 * Keeps the app settings in the private SharedPreferences file main_preferences. Most settings are
 * PreferenceDelegate objects built in the constructor from a key and a default, and each public
 * getter or setter forwards to its delegate together with an entry of the properties array, which
 * the delegate ignores. Enum settings are stored by name and mapped back on read. The last sync
 * time is stored as ISO text under its own key without a delegate. Two flows are created lazily:
 * the sort flow receives each setSortMainMode value, and the sync state starts from the stored
 * time and is updated by setLastSyncDate.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaronix.listsformagazine.ui.ThemeOption;

import app.date.DateParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.BufferOverflow;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import app.list.SortOrder;

import kotlin.reflect.KProperty;

/* ==================================================================
 *                          IMPLEMENTATION
 * ==================================================================
 */

public final class SettingsStore implements
        SettingsRepository,
        PreferenceHolder {

    /* ==================================================================
     *                             STATIC
     * ==================================================================
     */

    public static final Companion companion = new Companion(null);

    /**
     * Holds no members; its single instance is the static companion field.
     */
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Indexed by the accessors: 0 theme key, 1 list number, 2 migration, 3 build variant, 4 last
     * build variant, 5 open count, 6 main sort, 7 to 9 the three dialog flags, 10 second-list
     * sort, 11 sort by checked, 12 export name, 15 add to end. The delegate reads neither the
     * reference nor its index, so a wrong index changes no stored key.
     */
    static final KProperty<Object>[] properties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "currentThemeKey", "getCurrentThemeKey()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "listNumber", "getListNumber()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "isMigrateFromSQLtoRoom", "isMigrateFromSQLtoRoom()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "currentBuildVariant", "getCurrentBuildVariant()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "lastBuildVariant", "getLastBuildVariant()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "applicationOpenCount", "getApplicationOpenCount()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "sortMainData", "getSortMainData()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "isShowConfirmDeleteDialog", "isShowConfirmDeleteDialog()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "isShowDragAndDropDialog", "isShowDragAndDropDialog()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "isShowSettingsGuide", "isShowSettingsGuide()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "sortEvvaRiaData", "getSortEvvaRiaData()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "isSortByChecked", "isSortByChecked()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "exportFileName", "getExportFileName()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "copyData", "getCopyData()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "copyType", "getCopyType()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsStore.class, "addNewItemToEnd", "getAddNewItemToEnd()Z", 0)),
    };

    /* ==================================================================
     *                            STRUCTURE
     * ==================================================================
     */

    private final ThemeOption theme = ThemeOption.CLASSIC;
    private final Context context;
    /**
     * Backs every delegate and the last sync key.
     */
    private final SharedPreferences preferences;
    /**
     * The first call runs the lazy initializer, so the flow exists only once something collects it
     * or a main sort order is set.
     */
    private MutableSharedFlow<SortOrder> getSortModeState() {
        return (MutableSharedFlow<SortOrder>) sortModeLazy.getValue();
    }
    private final Lazy sortModeLazy;
    /**
     * Default null: with nothing stored the read returns null and getCurrentTheme falls back to
     * the theme field.
     */
    private final PreferenceDelegate<String> themeKeyDelegate;
    private String getCurrentThemeKey() {
        return themeKeyDelegate.getValue(this, properties[0]);
    }
    private void setCurrentThemeKey(String value) {
        this.themeKeyDelegate.setValue(this, properties[0], value);
    }
    private final PreferenceDelegate<Integer> listNumberDelegate;
    private final PreferenceDelegate<Boolean> migrationDelegate;
    private final PreferenceDelegate<Integer> buildVariantDelegate;
    private final PreferenceDelegate<Integer> lastBuildVariantDelegate;
    private final PreferenceDelegate<Integer> openCountDelegate;
    private final PreferenceDelegate<String> sortMainKeyDelegate;
    private String getSortMainKey() {
        return sortMainKeyDelegate.getValue(this, properties[6]);
    }
    private void setSortMainKey(String value) {
        this.sortMainKeyDelegate.setValue(this, properties[6], value);
    }
    private final PreferenceDelegate<Boolean> showConfirmDeleteDialogDelegate;
    private final PreferenceDelegate<Boolean> showDragAndDropDialogDelegate;
    private final PreferenceDelegate<Boolean> showSettingsGuideDelegate;
    private final PreferenceDelegate<String> sortEvvaRiaKeyDelegate;
    private String getSortEvvaRiaKey() {
        return sortEvvaRiaKeyDelegate.getValue(this, properties[10]);
    }
    private void setSortEvvaRiaKey(String value) {
        this.sortEvvaRiaKeyDelegate.setValue(this, properties[10], value);
    }
    private final PreferenceDelegate<Boolean> sortByCheckedDelegate;
    private final PreferenceDelegate<String> exportFileNameDelegate;
    private final PreferenceDelegate<String> copyDataDelegate;
    private final PreferenceDelegate<String> copyTypeDelegate;
    /**
     * The first call seeds the state from the stored time through getLastSyncDate.
     */
    private MutableStateFlow<LocalDateTime> getLastSyncState() {
        return (MutableStateFlow<LocalDateTime>) lastSyncLazy.getValue();
    }
    private final Lazy lastSyncLazy;
    private final PreferenceDelegate<Boolean> addNewItemToEndDelegate;

    /* ==================================================================
     *                             METHODS
     * ==================================================================
     */

    @Inject
    public SettingsStore(final Context context) {
        super();
        this.context = context;
        // Renaming this file or any key below leaves values stored under
        // the old name unread.
        this.preferences = context.getSharedPreferences("main_preferences", Context.MODE_PRIVATE);
        this.sortModeLazy = LazyKt.lazy(new Function0<MutableSharedFlow<SortOrder>>() {
            @Override
            public MutableSharedFlow<SortOrder> invoke() {
                // Replay 0 with one extra buffer slot and DROP_OLDEST means tryEmit never fails or
                // suspends, and a value emitted while nobody collects is dropped rather than kept
                // for later collectors.
                return SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
            }
        });
        // A null default makes this delegate read through getString, so getCurrentThemeKey returns
        // null until a theme is stored.
        this.themeKeyDelegate = this.createPreference("current_theme_key", null);
        this.listNumberDelegate = this.createPreference("list_number", 0);
        this.migrationDelegate = this.createPreference("migration", false);
        // Both build variants default to -1, so -1 from the getters means no value has been
        // stored.
        this.buildVariantDelegate = this.createPreference("BUILD_VERSION", -1);
        this.lastBuildVariantDelegate = this.createPreference("LAST_BUILD_VERSION", -1);
        this.openCountDelegate = this.createPreference("APPLICATION_OPEN_COUNT", 0);
        // Sort orders are stored as enum constant names, with DRAG_AND_DROP when nothing is
        // stored.
        this.sortMainKeyDelegate = this.createPreference("sort_main_typed", SortOrder.DRAG_AND_DROP.name());
        this.showConfirmDeleteDialogDelegate = this.createPreference("IS_SHOW_CONFIRM_DELETE_DIALOG", true);
        this.showDragAndDropDialogDelegate = this.createPreference("IS_SHOW_DRAG_AND_DROP_DIALOG", true);
        this.showSettingsGuideDelegate = this.createPreference("IS_SHOW_SETTINGS_GUIDE", true);
        this.sortEvvaRiaKeyDelegate = this.createPreference("sort_just_list_typed", SortOrder.DRAG_AND_DROP.name());
        this.sortByCheckedDelegate = this.createPreference("sort_checked_just_list", true);
        // An unset export name reads as the empty string, not null.
        this.exportFileNameDelegate = this.createPreference("export_file_name", "");
        this.copyDataDelegate = this.createPreference("copy_data_key", "");
        this.copyTypeDelegate = this.createPreference("copy_type_key", "");
        // Runs on first use of the sync state, not here, so it sees whatever time is stored at
        // that moment.
        this.lastSyncLazy = LazyKt.lazy(new Function0<MutableStateFlow<LocalDateTime>>() {
            @Override
            public MutableStateFlow<LocalDateTime> invoke() {
                return StateFlowKt.MutableStateFlow(getLastSyncDate());
            }
        });
        this.addNewItemToEndDelegate = this.createPreference("ADD_NEW_ITEM_TO_END", true);
    }

    @Override
    public Flow<SortOrder> getSortModeFlow() {
        // Exposed as Flow so callers can collect but not emit.
        return getSortModeState();
    }

    @Override
    public SortOrder getSortMainMode() {
        // Unlike getSortEvvaRiaMode there is no fallback: a stored name matching no SortOrder
        // constant makes valueOf throw IllegalArgumentException.
        return SortOrder.valueOf(getSortMainKey());
    }

    @Override
    public void setSortMainMode(SortOrder sortOrder) {
        // The name is stored before the emission, so a collector that calls getSortMainMode on
        // receipt already sees the new order.
        this.setSortMainKey(sortOrder.name());
        // The main list follows sort changes made elsewhere through this flow.
        getSortModeState().tryEmit(sortOrder);
    }

    @Override
    public SortOrder getSortEvvaRiaMode() {
        SortOrder targetSortOrder = null;
        // Linear search over the constants by stored name; a missing or unknown name leaves the
        // result null, so a stored value such as FOO matches nothing and the method returns
        // DRAG_AND_DROP.
        for (SortOrder sortOrder : SortOrder.values()) {
            if (sortOrder.name().equals(this.getSortEvvaRiaKey())) {
                targetSortOrder = sortOrder;
                break;
            }
        }
        if (targetSortOrder == null) {
            targetSortOrder = SortOrder.DRAG_AND_DROP;
        }
        return targetSortOrder;
    }

    @Override
    public void setSortEvvaRiaMode(SortOrder sortOrder) {
        // No flow emission here, unlike setSortMainMode.
        this.setSortEvvaRiaKey(sortOrder.name());
    }

    @Override
    public boolean isMigrateFromSqlToRoom() {
        // The stored Boolean is unboxed; with nothing stored it is false.
        return this.migrationDelegate.getValue(this, properties[2]);
    }

    @Override
    public void setMigrateFromSqlToRoom(boolean isRoom) {
        this.migrationDelegate.setValue(this, properties[2], isRoom);
    }

    @Override
    public ThemeOption getCurrentTheme() {
        // A null key, or one that matches no option's getKey, gives the CLASSIC default held in
        // the theme field.
        String key = this.getCurrentThemeKey();
        ThemeOption theme = null;
        if (key != null) {
            for (ThemeOption option : ThemeOption.values()) {
                if (key.equals(option.getKey())) {
                    theme = option;
                    break;
                }
            }
        }
        if (theme == null) theme = this.theme;
        return theme;
    }

    @Override
    public void setCurrentTheme(ThemeOption themeOption) {
        // Stores the option's key, the same value getCurrentTheme compares against.
        this.setCurrentThemeKey(themeOption.getKey());
    }

    @Override
    public int getCurrentBuildVariant() {
        return buildVariantDelegate.getValue(this, properties[3]);
    }

    @Override
    public void setCurrentBuildVariant(int variant) {
        buildVariantDelegate.setValue(this, properties[3], variant);
    }

    @Override
    public int getListNumber() {
        return listNumberDelegate.getValue(this, properties[1]);
    }

    @Override
    public void setListNumber(int listNumber) {
        listNumberDelegate.setValue(this, properties[1], listNumber);
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.preferences;
    }

    public <TValue> PreferenceDelegate<TValue> createPreference(String name, TValue defaultValue) {
        // Same result as PreferenceHolder.DefaultImpls.createPreference; the delegate takes
        // getPreferences now, so this must not run before the preferences field is set, which is
        // why the constructor assigns it first.
        return PreferenceHolder.PreferenceDelegateFactory.createDelegate(this, name, defaultValue);
    }

    @Override
    public int getApplicationOpenCount() {
        // Starts at 0; this store only reads and writes the count, so callers increment it
        // themselves with a get followed by a set.
        return openCountDelegate.getValue(this, properties[5]);
    }

    @Override
    public void setApplicationOpenCount(int applicationOpenCount) {
        openCountDelegate.setValue(this, properties[5], applicationOpenCount);
    }

    @Override
    public int getLastBuildVariant() {
        return lastBuildVariantDelegate.getValue(this, properties[4]);
    }

    @Override
    public void setLastBuildVariant(int variant) {
        lastBuildVariantDelegate.setValue(this, properties[4], variant);
    }

    @Override
    public boolean isShowConfirmDeleteDialog() {
        return showConfirmDeleteDialogDelegate.getValue(this, properties[7]);
    }

    @Override
    public void setShowConfirmDeleteDialog(boolean showConfirmDeleteDialog) {
        showConfirmDeleteDialogDelegate.setValue(this, properties[7], showConfirmDeleteDialog);
    }

    @Override
    public boolean isShowDragAndDropDialog() {
        return showDragAndDropDialogDelegate.getValue(this, properties[8]);
    }

    @Override
    public void setShowDragAndDropDialog(boolean showDragAndDropDialog) {
        showDragAndDropDialogDelegate.setValue(this, properties[8], showDragAndDropDialog);
    }

    @Override
    public boolean isShowSettingsGuide() {
        return showSettingsGuideDelegate.getValue(this, properties[9]);
    }

    @Override
    public void setShowSettingsGuide(boolean showSettingsGuide) {
        showSettingsGuideDelegate.setValue(this, properties[9], showSettingsGuide);
    }

    @Override
    public String getExportFileName() {
        return exportFileNameDelegate.getValue(this, properties[12]);
    }

    @Override
    public void setExportFileName(String fileName) {
        this.exportFileNameDelegate.setValue(this, properties[12], fileName);
    }

    @Override
    public LocalDateTime getLastSyncDate() {
        // Read directly rather than through a delegate; null means never set or cleared by
        // setLastSyncDate(null).
        String dateString = getPreferences().getString("LAST_SYNC_DATE_KEY", null);
        if (dateString != null) {
            // The same formatter setLastSyncDate writes with.
            DateTimeFormatter DEFAULT_FORMATTER = DateTimeFormatter.ISO_DATE_TIME;
            return DateParser.parseDateTime(dateString, DEFAULT_FORMATTER);
        }
        return null;
    }

    @Override
    public void setLastSyncDate(LocalDateTime localDateTime) {
        String dateString = null;
        if (localDateTime != null) {
            DateTimeFormatter DEFAULT_FORMATTER = DateTimeFormatter.ISO_DATE_TIME;
            dateString = localDateTime.format(DEFAULT_FORMATTER);
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null string removes the key, so the getter returns null again.
        editor.putString("LAST_SYNC_DATE_KEY", dateString);
        editor.apply();
        // Updated after the write so that a collector calling getLastSyncDate sees the new time;
        // if this is the first access, the state is seeded from the value just written, setValue
        // finds it equal, and StateFlow emits nothing extra.
        getLastSyncState().setValue(localDateTime);
    }

    @Override
    public Flow<LocalDateTime> getLastSyncFlow() {
        // A StateFlow, so a new collector gets the current time, possibly null, at once.
        return getLastSyncState();
    }

    @Override
    public boolean isSortByChecked() {
        return sortByCheckedDelegate.getValue(this, properties[11]);
    }

    @Override
    public void setSortByChecked(boolean sortByChecked) {
        sortByCheckedDelegate.setValue(this, properties[11], sortByChecked);
    }

    @Override
    public boolean isAddNewItemToEnd() {
        // Index 15; defaults to true like the three dialog flags.
        return addNewItemToEndDelegate.getValue(this, properties[15]);
    }

    @Override
    public void setAddNewItemToEnd(boolean addNewItemToEnd) {
        addNewItemToEndDelegate.setValue(this, properties[15], addNewItemToEnd);
    }
}
