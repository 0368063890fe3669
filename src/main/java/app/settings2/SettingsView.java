/*
 * Moxy view contract for the settings screen. The strategy annotations make the library keep the
 * latest font-names call for views that attach later, and deliver each dialog request once.
 */
package app.settings2;

import com.quaronix.listsformagazine.ui.FontSettings;
import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

/**
 * A View that shows settings.
 */
public interface SettingsView extends MvpView {
    @AddToEndSingle
    void setFontNames(FontSettings fontSettings);

    @OneExecution
    void showFontDialog(FontSettings fontSettings);

    @OneExecution
    void showFontSizeDialog(FontSettings fontSettings);

    @OneExecution
    void showWidgetFontSizeDialog(FontSettings fontSettings);
}
