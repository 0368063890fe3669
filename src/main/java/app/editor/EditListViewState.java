/*
 * Sits between the presenter and attached EditListView instances. Each call becomes a named
 * ViewCommand, is recorded under its strategy, is forwarded to every attached view and is then
 * marked applied. With no view attached the call stops after recording, so the strategy decides
 * whether it reaches a view on the next attach. showContent, showKeyboard and closeScreen use the
 * one-execution strategy; setChangeListeners uses add-to-end-single.
 */
package app.editor;

import com.quaronix.listsformagazine.interactor.TableWithChildren;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EditListViewState extends MvpViewState<EditListView> implements EditListView {

    @Override
    public void showContent(TableWithChildren content) {
        ShowContentCommand command = new ShowContentCommand(content);
        // Recording comes before the view check, so a call made with no view is still kept for the
        // next attach.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditListView view : this.views) {
            view.showContent(content);
        }

        // afterApply runs only after delivery; for one-execution commands it removes the command
        // so it is not replayed.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditListView view : this.views) {
            view.showKeyboard();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditListView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setChangeListeners() {
        SetChangeListenersCommand command = new SetChangeListenersCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EditListView view : this.views) {
            view.setChangeListeners();
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<EditListView> {
        /**
         * Kept so a queued command can pass the same content to a view that attaches later.
         */
        public final TableWithChildren content;

        ShowContentCommand(TableWithChildren content) {
            super("showContent", OneExecutionStateStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(EditListView view) {
            view.showContent(this.content);
        }
    }

    public class SetChangeListenersCommand extends ViewCommand<EditListView> {
        SetChangeListenersCommand() {
            // The command name is the key the strategy uses; add-to-end-single keeps only the
            // newest command of this name.
            super("setChangeListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditListView view) {
            view.setChangeListeners();
        }
    }

    public class CloseScreenCommand extends ViewCommand<EditListView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditListView view) {
            view.closeScreen();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<EditListView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditListView view) {
            view.showKeyboard();
        }
    }
}
