/*
 * A settings row built from the settings_field layout, with a name, an optional description, an
 * icon and a switch. The constructor reads the SettingsField styleable attributes to fill these,
 * shows the switch only when its attribute is true, and tints the switch thumb and track. Every
 * child lookup goes through getChildViewById, which caches found views by id in viewCache, so
 * later getters and setters reuse them. The public methods read and set the name, the description
 * and the switch state.
 */
package com.quaronix.listsformagazine.ui.view.settings;

import org.jetbrains.anko.Sdk27PropertiesKt;
import app.ui.extensions.ThemeUtilsKt;
import app.resources2.ResourceIds;
import app.resources2.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quaronix.evvaria.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsField extends ConstraintLayout {

    // Child views already looked up, keyed by id
    public Map<Integer, View> viewCache;

    public SettingsField(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SettingsField(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.viewCache = new LinkedHashMap();
        // Inflates with this as the parent and attaches the result, so the child views exist
        // before any lookup below.
        LayoutInflater.from(context).inflate(R.layout.settings_field, this, true);
        // Default style attribute and default style resource are both 0, so only the given
        // attributes and the theme supply values; attributeSet may be null when it comes through
        // the defaults constructor.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.SettingsField, 0, 0);
        // Attribute indices: 0 description, 1 icon, 2 name, 3 switch shown
        String string = obtainStyledAttributes.getString(2);
        // A missing name leaves the layout's own text; a given description also makes the
        // description view visible, through setSettingDescription.
        if (string != null) {
            setSettingName(string);
        }
        String string2 = obtainStyledAttributes.getString(0);
        if (string2 != null) {
            setSettingDescription(string2);
        }
        SwitchCompat switchCompat = (SwitchCompat) getChildViewById(ResourceIds.settingsSwitch);
        // Visibility 0 is VISIBLE and 8 is GONE, so the switch stays hidden unless the attribute
        // is true.
        switchCompat.setVisibility(obtainStyledAttributes.getBoolean(3, false) ? 0 : 8);
        AppCompatImageView appCompatImageView = (AppCompatImageView) getChildViewById(ResourceIds.settingsFieldIcon);
        // getDrawable returns null when no icon is set, which leaves the image view empty.
        appCompatImageView.setImageDrawable(obtainStyledAttributes.getDrawable(1));
        // Recycled once all four attributes are read; the array must not be used after this.
        obtainStyledAttributes.recycle();
        Sdk27PropertiesKt.setBackgroundResource(this, ThemeUtilsKt.resolveThemeColor(context, android.R.attr.selectableItemBackground));
        ((SwitchCompat) getChildViewById(ResourceIds.settingsSwitch)).getThumbDrawable().setTintList(ContextCompat.getColorStateList(context, R.color.bg_switch_thumb));
        ((SwitchCompat) getChildViewById(ResourceIds.settingsSwitch)).getTrackDrawable().setTintList(ContextCompat.getColorStateList(context, R.color.bg_switch_track));
    }

    // Default-arguments constructor: bit 2 drops the attribute set, bit 4 the default style attribute
    public SettingsField(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Checks the cache first. On a miss it searches the view tree and caches only a non-null
     * result, so a missing id is searched again on every call and returns null.
     */
    public View getChildViewById(int id) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(id));
        if (view2 != null) {
            return view2;
        }
        View findViewById = findViewById(id);
        if (findViewById == null) {
            view = null;
        } else {
            map.put(Integer.valueOf(id), findViewById);
            view = findViewById;
        }
        return view;
    }

    public final boolean isSwitchChecked() {
        return ((SwitchCompat) getChildViewById(ResourceIds.settingsSwitch)).isChecked();
    }

    public final void setChecked(boolean value) {
        ((SwitchCompat) getChildViewById(ResourceIds.settingsSwitch)).setChecked(value);
    }

    /**
     * jumpDrawablesToCurrentState ends the thumb and track transition at once, so the new state
     * shows without animation.
     */
    public final void setCheckedWithOutAnimation(boolean checked) {
        ((SwitchCompat) getChildViewById(ResourceIds.settingsSwitch)).setChecked(checked);
        ((SwitchCompat) getChildViewById(ResourceIds.settingsSwitch)).jumpDrawablesToCurrentState();
    }

    public final String getSettingDescription() {
        return ((TextView) getChildViewById(ResourceIds.settingsFieldDescription)).getText().toString();
    }

    public final String getSettingName() {
        return ((TextView) getChildViewById(ResourceIds.settingsFieldName)).getText().toString();
    }

    /**
     * Always makes the description visible, even for an empty string; nothing in this class hides
     * it again.
     */
    public final void setSettingDescription(String value) {
        TextView textView = (TextView) getChildViewById(ResourceIds.settingsFieldDescription);
        textView.setVisibility(0);
        ((TextView) getChildViewById(ResourceIds.settingsFieldDescription)).setText(value);
    }

    public final void setSettingName(String value) {
        ((TextView) getChildViewById(ResourceIds.settingsFieldName)).setText(value);
    }
}
