/*
 * Stores the chosen font name and two text-size multipliers, one for the app and one for the
 * widget, in the private preferences file font_settings_preferences, and turns them into lists
 * with selection flags. getFonts marks the saved font in a fixed list of six fonts and falls back
 * to standard when the name is blank or unknown. buildFontSizes copies the six sizes and marks the
 * one whose multiplier equals the stored value, using exact float equality. The getSelected
 * methods search these lists and throw NoSuchElementException when nothing is marked. That can
 * happen for sizes whenever a stored multiplier matches no entry.
 */
package com.quaronix.listsformagazine.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaronix.evvaria.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.list.FontItem;
import app.list.FontSize;

import app.settings.PreferenceDelegate;
import app.settings.PreferenceHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

public final class FontSettings implements PreferenceHolder {

    /**
     * Order matters: index 0 is savedFont, 1 is fontSizeMultiplier and 2 is
     * widgetFontSizeMultiplier, and each getter and setter uses the matching index.
     */
    static final KProperty<Object>[] propertyDelegates = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(FontSettings.class, "savedFont", "getSavedFont()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(FontSettings.class, "fontSizeMultiplier", "getFontSizeMultiplier()F", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(FontSettings.class, "widgetFontSizeMultiplier", "getWidgetFontSizeMultiplier()F", 0))
    };
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences preferences;
    private final PreferenceDelegate<String> savedFont;
    private final PreferenceDelegate<Float> fontSizeMultiplier;
    private final PreferenceDelegate<Float> widgetFontSizeMultiplier;
    private final List<FontItem> fonts;
    private final List<FontSize> fontSizes;

    @Inject
    public FontSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("font_settings_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ES, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        // The empty default counts as blank, which getFonts treats as the standard font.
        this.savedFont = createPreference("select_font_key", "");
        // Both multipliers default to 1.0, which is exactly the S entry, so a fresh install
        // selects S for app and widget.
        Float defaultMultiplier = Float.valueOf(1.0f);
        this.fontSizeMultiplier = createPreference("font_size_key", defaultMultiplier);
        this.widgetFontSizeMultiplier = createPreference("widget_font_size_key", defaultMultiplier);
        // These FontItem objects are shared and reused, because getFonts writes selection flags
        // into them on each call; standard has no font resource.
        this.fonts = CollectionsKt.listOf(new FontItem[]{new FontItem(null, "standard"), new FontItem(Integer.valueOf(R.font.roboto_italic), "roboto_italic"), new FontItem(Integer.valueOf(R.font.roboto_medium), "roboto_medium"), new FontItem(Integer.valueOf(R.font.angkasa), "angkasa"), new FontItem(Integer.valueOf(R.font.handelson), "handelson"), new FontItem(Integer.valueOf(R.font.tt_standard), "tt_standard")});
        // Sizes rise from 0.8 to 1.6 and all start unselected; a stored multiplier only matches if
        // it equals one of these floats exactly.
        this.fontSizes = CollectionsKt.listOf(new FontSize[]{new FontSize(1, "XS", 0.8f, false, 8, null), new FontSize(2, "S", 1.0f, false, 8, null), new FontSize(3, "M", 1.2f, false, 8, null), new FontSize(4, "L", 1.3f, false, 8, null), new FontSize(5, "XL", 1.5f, false, 8, null), new FontSize(6, "XXL", 1.6f, false, 8, null)});
    }

    private String getSavedFont() {
        return savedFont.getValue(this, propertyDelegates[0]);
    }

    private void setSavedFont(String name) {
        savedFont.setValue(this, propertyDelegates[0], name);
    }

    /**
     * Names in fonts are distinct, so after this loop at most one item is selected; a name that
     * matches none leaves all of them false.
     */
    private void updateSelection(List<FontItem> list, String name) {
        for (FontItem fontItem : list) {
            fontItem.setSelected(Intrinsics.areEqual(fontItem.getName(), name));
        }
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.preferences;
    }

    /**
     * Returns the shared list itself after updating its flags, so a list a caller got earlier also
     * changes on the next call.
     */
    public final List<FontItem> getFonts() {
        String selectedName = getSavedFont();
        List<FontItem> list = this.fonts;
        if (StringsKt.isBlank(selectedName)) {
            updateSelection(list, "standard");
        } else {
            updateSelection(list, selectedName);
        }
        // fall back to the standard font when the saved name matches none of the fonts
        boolean isCollection = list instanceof Collection;
        boolean noneSelected = true;
        // For an empty list the loop is skipped and noneSelected stays true. For example, a saved
        // name "comic" clears every flag, the loop finds none, and standard is selected instead.
        if (!isCollection || !list.isEmpty()) {
            Iterator<FontItem> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().isSelected()) {
                    noneSelected = false;
                    break;
                }
            }
        }
        if (noneSelected) {
            updateSelection(list, "standard");
        }
        return list;
    }

    /**
     * Builds a new list on every call, so flags reflect the preference at the time of the call.
     */
    public final List<FontSize> getFontSizes() {
        return buildFontSizes(getFontSizeMultiplier());
    }

    public final float getFontSizeMultiplier() {
        return ((Number) this.fontSizeMultiplier.getValue(this, propertyDelegates[1])).floatValue();
    }

    // copies the sizes, marking the one whose size equals the multiplier as selected
    public final List<FontSize> buildFontSizes(float multiplier) {
        List<FontSize> list = this.fontSizes;
        ArrayList<FontSize> arrayList = new ArrayList<>(list.size());
        for (FontSize fontSize : list) {
            // Copies each entry rather than changing the stored template, so fontSizes itself is
            // never marked selected here.
            arrayList.add(FontSize.copyWithDefaults(fontSize, 0L, null, 0.0f, fontSize.getSize() == multiplier, 7, null));
        }
        return arrayList;
    }

    /**
     * Because getFonts falls back to standard and standard is in the list, some item is always
     * selected and the throw is not reached with these six fonts.
     */
    public final FontItem getSelectedFont() {
        for (FontItem fontItem : getFonts()) {
            if (fontItem.isSelected()) {
                return fontItem;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Throws when the stored multiplier equals none of the six sizes, for example after
     * setFontSizeMultiplier(1.1f).
     */
    public final FontSize getSelectedFontSize() {
        for (FontSize fontSize : getFontSizes()) {
            if (fontSize.isSelected()) {
                return fontSize;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final float getWidgetFontSizeMultiplier() {
        return ((Number) this.widgetFontSizeMultiplier.getValue(this, propertyDelegates[2])).floatValue();
    }

    public final List<FontSize> getWidgetFontSizes() {
        return buildFontSizes(getWidgetFontSizeMultiplier());
    }

    public final FontSize getSelectedWidgetFontSize() {
        for (FontSize fontSize : getWidgetFontSizes()) {
            if (fontSize.isSelected()) {
                return fontSize;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Builds each delegate through the interface factory, bound to the preferences returned by
     * getPreferences.
     */
    public <TValue> PreferenceDelegate<TValue> createPreference(String key, TValue defaultValue) {
        return PreferenceHolder.PreferenceDelegateFactory.createDelegate(this, key, defaultValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stores any float without checking it; passing the getSize of an entry from getFontSizes
     * keeps getSelectedFontSize from throwing.
     */
    public final void setFontSizeMultiplier(float multiplier) {
        this.fontSizeMultiplier.setValue(this, propertyDelegates[1], Float.valueOf(multiplier));
    }

    public final void selectFont(FontItem fontItem) {
        Intrinsics.checkNotNullParameter(fontItem, "font");
        // Only the name is saved; flags in the font list change on the next getFonts call.
        setSavedFont(fontItem.getName());
    }

    /**
     * Same rule as setFontSizeMultiplier, but for the widget list and getSelectedWidgetFontSize.
     */
    public final void setWidgetFontSizeMultiplier(float multiplier) {
        this.widgetFontSizeMultiplier.setValue(this, propertyDelegates[2], Float.valueOf(multiplier));
    }
}
