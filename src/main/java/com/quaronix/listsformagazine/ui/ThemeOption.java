/*
 * Lists the selectable app themes, each with a stored key, a style resource and a title string.
 * Keys do not follow the constant names: CLASSIC uses "dark", DARK uses "dark2" and OCEAN uses
 * "real_blue". Look themes up by getKey, not by name(). Declaration order is the order
 * ThemeRegistry returns.
 */
package com.quaronix.listsformagazine.ui;

import com.quaronix.evvaria.R;

public enum ThemeOption {
    DARK("dark2", R.style.AppTheme13, R.string.settings_dark_theme),
    CLASSIC("dark", R.style.AppTheme2, R.string.settings_classic_theme),
    LIGHT("light", R.style.AppTheme, R.string.settings_light_theme),
    PURPLE("purple", R.style.AppTheme3, R.string.settings_purple_theme),
    GREEN("green", R.style.AppTheme4, R.string.settings_green_theme),
    BLUE("blue", R.style.AppTheme5, R.string.settings_real_blue_theme),
    BURGUNDY("burgundy", R.style.AppTheme6, R.string.settings_burgundy_theme),
    CADILLAC("cadillac", R.style.AppTheme7, R.string.settings_cadillac_theme),
    PINK("pink", R.style.AppTheme8, R.string.settings_pink_theme),
    YELLOW("yellow", R.style.AppTheme9, R.string.settings_yellow_theme),
    TURQUOISE("turquoise", R.style.AppTheme10, R.string.settings_turquoise_theme),
    RED("red", R.style.AppTheme11, R.string.settings_red_theme),
    OCEAN("real_blue", R.style.AppTheme12, R.string.settings_blue_theme);

    private final int styleRes;
    private final int titleRes;
    private final String key;

    ThemeOption(String key, int styleRes, int titleRes) {
        this.key = key;
        this.styleRes = styleRes;
        this.titleRes = titleRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getStyleRes() {
        return this.styleRes;
    }
}
