/*
 * Moxy view state that implements SettingsView. Each method wraps its argument in a command and
 * records it with viewCommands.beforeApply. If no view is attached, it stops there. Otherwise it
 * calls every attached view directly, then calls afterApply. The strategy named in each command
 * decides whether the library replays it later, so a view that attaches later still gets the font
 * names. The three dialog commands, using OneExecution, are delivered once.
 */
package app.settings2;

import com.quaronix.listsformagazine.ui.FontSettings;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state that keeps the font settings commands for {@link SettingsView}.
 */
public class FontSettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    @Override
    public void showFontDialog(FontSettings fontSettings) {
        ShowFontDialogCommand command = new ShowFontDialogCommand(fontSettings);
        // Recording happens before the view check, so the command is stored even with no view
        // attached and can be applied when one attaches.
        viewCommands.beforeApply(command);

        // Returning early skips afterApply, so the strategy only sees the command as pending.
        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.showFontDialog(fontSettings);
        }

        // afterApply lets the strategy decide what happens once delivery is done; a one-execution
        // command is dropped here.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the argument so that apply can deliver the same call to a view that attaches later.
     */
    public class ShowFontDialogCommand extends ViewCommand<SettingsView> {
        public final FontSettings argument;

        ShowFontDialogCommand(FontSettings fontSettings) {
            // The command name and strategy class given to ViewCommand control how the library
            // stores this command.
            super("showFontDialog", OneExecutionStateStrategy.class);
            this.argument = fontSettings;
        }

        @Override
        public void apply(SettingsView view) {
            view.showFontDialog(this.argument);
        }
    }

    @Override
    public void showWidgetFontSizeDialog(FontSettings fontSettings) {
        ShowWidgetFontSizeDialogCommand command = new ShowWidgetFontSizeDialogCommand(fontSettings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.showWidgetFontSizeDialog(fontSettings);
        }

        viewCommands.afterApply(command);
    }

    public class ShowWidgetFontSizeDialogCommand extends ViewCommand<SettingsView> {
        public final FontSettings argument;

        ShowWidgetFontSizeDialogCommand(FontSettings fontSettings) {
            // Like the font dialog command, this runs once and is not kept for later views.
            super("showWidgetFontSizeDialog", OneExecutionStateStrategy.class);
            this.argument = fontSettings;
        }

        @Override
        public void apply(SettingsView view) {
            view.showWidgetFontSizeDialog(this.argument);
        }
    }

    @Override
    public void setFontNames(FontSettings fontSettings) {
        SetFontNamesCommand command = new SetFontNamesCommand(fontSettings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.setFontNames(fontSettings);
        }

        viewCommands.afterApply(command);
    }

    public class SetFontNamesCommand extends ViewCommand<SettingsView> {
        public final FontSettings argument;

        SetFontNamesCommand(FontSettings fontSettings) {
            // AddToEndSingle keeps only the latest font-names command, so a view that attaches
            // later receives just the newest settings.
            super("setFontNames", AddToEndSingleStrategy.class);
            this.argument = fontSettings;
        }

        @Override
        public void apply(SettingsView view) {
            view.setFontNames(this.argument);
        }
    }

    @Override
    public void showFontSizeDialog(FontSettings fontSettings) {
        ShowFontSizeDialogCommand command = new ShowFontSizeDialogCommand(fontSettings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.showFontSizeDialog(fontSettings);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Another one-execution command, built and applied like the other two dialog commands.
     */
    public class ShowFontSizeDialogCommand extends ViewCommand<SettingsView> {
        public final FontSettings argument;

        ShowFontSizeDialogCommand(FontSettings fontSettings) {
            super("showFontSizeDialog", OneExecutionStateStrategy.class);
            this.argument = fontSettings;
        }

        @Override
        public void apply(SettingsView view) {
            view.showFontSizeDialog(this.argument);
        }
    }
}
