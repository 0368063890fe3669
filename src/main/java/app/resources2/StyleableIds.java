package app.resources2;

import com.quaronix.evvaria.R;

/**
 * Attribute arrays for obtainStyledAttributes, in the order their readers index them.
 */
public final class StyleableIds {
    /**
     * SettingsField reads index 0 description, 1 icon, 2 name, 3 showSwitch. R.styleable.SettingsField
     * has icon first (it is a library attribute with a lower id), so the order is fixed here.
     */
    public static final int[] SettingsField = {
        R.attr.description, R.attr.icon, R.attr.name, R.attr.showSwitch
    };

    private StyleableIds() {
    }
}
