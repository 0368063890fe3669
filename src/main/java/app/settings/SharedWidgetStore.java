/*
 * Keeps a map from widget id to table id as one string under WIDGET_MAP in the separate file
 * WIDGET_DAO_PREFERENCES. Every public call reads and parses the whole string. putWidget and
 * removeWidget then change a copy of the map and write all of it back. The format joins "id value"
 * pairs with commas, so ids 3 and 7 with table ids 10 and null are stored as "3 10,7 null".
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.reflect.KProperty;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import logging.Logger;

/* ==================================================================
 *                        SHARED PREFERENCES
 * ==================================================================
 */

public final class SharedWidgetStore implements
        WidgetStore,
        PreferenceHolder {

    /* ==================================================================
     *                             STATIC
     * ==================================================================
     */

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Its single entry is passed to the delegate, which ignores it.
     */
    static final KProperty<Object>[] properties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SharedWidgetStore.class, "widgetData", "getWidgetData()Ljava/lang/String;", 0)),
    };

    /* ==================================================================
     *                            STRUCTURE
     * ==================================================================
     */

    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Default null: with nothing stored, readWidgetMap returns an empty map.
     */
    private final PreferenceDelegate<String> widgetMapDelegate;

    /* ==================================================================
     *                            METHODS
     * ==================================================================
     */

    @Inject
    public SharedWidgetStore(final Context context) {
        super();
        this.context = context;
        // This file is separate from main_preferences.
        this.preferences = context.getSharedPreferences("WIDGET_DAO_PREFERENCES", Context.MODE_PRIVATE);
        this.widgetMapDelegate = this.createPreference("WIDGET_MAP", null);
    }

    private String readWidgetData() {
        return widgetMapDelegate.getValue(this, properties[0]);
    }

    private void writeWidgetData(String data) {
        widgetMapDelegate.setValue(this, properties[0], data);
    }

    // Stored as comma-separated "widgetId value" pairs; malformed entries are skipped.
    private Map<Integer, Long> readWidgetMap() {
        String widgetInfo = readWidgetData();
        Map map = null;
        if (widgetInfo != null) {
            // For "3 10,7 null" this yields "3 10" and "7 null", which the loop turns into 3 to 10
            // and 7 to null, since toLongOrNull returns null for text that isn't a number.
            List items = StringsKt.split(widgetInfo, new String[]{","}, false, 0);
            Collection collection = new ArrayList();
            for (String itemString : (Iterable<String>) items) {
                List parts = StringsKt.split(itemString, new String[]{" "}, false, 0);
                Pair pair;
                // Only entries without exactly two space-separated parts are dropped; an empty
                // stored string gives one empty entry, skipped here, so it reads as an empty map.
                if (parts.size() != 2) {
                    pair = null;
                } else {
                    // parseInt throws NumberFormatException for a first part that is not an
                    // integer, and nothing in this method catches it.
                    int intKey = Integer.parseInt((String) parts.get(0));
                    pair = TuplesKt.to(intKey, StringsKt.toLongOrNull((String) parts.get(1)));
                }
                if (pair == null) continue;
                collection.add(pair);
            }
            // When an id appears twice, toMap keeps the later pair.
            map = MapsKt.toMap(collection);
        }
        Map<Integer, Long> resultMap = map;
        if (resultMap == null) {
            // An immutable empty map, which is why the mutators copy before changing.
            resultMap = MapsKt.emptyMap();
        }
        return resultMap;
    }

    private void writeWidgetMap(Map<Integer, Long> widgetMap) {
        Logger.log(widgetMap.toString());
        Collection<String> entries = new ArrayList<>(widgetMap.size());
        for (Map.Entry<Integer, Long> entry : widgetMap.entrySet()) {
            int intKey = entry.getKey().intValue();
            // A null table id is written as the text null, which reads back as null.
            entries.add(intKey + " " + entry.getValue());
        }
        // A limit of -1 means no truncation, so the "..." marker never appears; an empty map
        // writes an empty string rather than removing the key.
        String data = CollectionsKt.joinToString(entries, ",", "", "", -1, "...", null);
        writeWidgetData(data);
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public <TValue> PreferenceDelegate<TValue> createPreference(String name, TValue defaultValue) {
        return PreferenceHolder.PreferenceDelegateFactory.createDelegate(this, name, defaultValue);
    }

    @Override
    public Map<Integer, Long> getWidgetMap() {
        return readWidgetMap();
    }

    @Override
    public void putWidget(int widgetId, Long tableId) {
        // Copied because readWidgetMap can return a read-only map.
        Map<Integer, Long> hashMap = MapsKt.toMutableMap(readWidgetMap());
        hashMap.put(widgetId, tableId);
        writeWidgetMap(hashMap);
    }

    @Override
    public void removeWidget(int widgetId) {
        Map<Integer, Long> hashMap = MapsKt.toMutableMap(readWidgetMap());
        // Removing an id that is absent still rewrites the unchanged string.
        hashMap.remove(widgetId);
        writeWidgetMap(hashMap);
    }

    @Override
    public Long getWidgetTableId(int widgetId) {
        // Null both for an unknown widget id and for one stored with a null table id.
        return readWidgetMap().get(widgetId);
    }
}
