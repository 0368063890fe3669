/*
 * Every view method runs the same three steps in order. It builds a command holding the arguments
 * and passes it to viewCommands.beforeApply, which lets the strategy add the command and drop
 * older ones. If at least one view is attached, it calls the method on each view and then calls
 * viewCommands.afterApply. When no view is attached, the method returns after beforeApply, so the
 * queued command is what a later view will receive.
 */
package app.basket.ui;

import java.util.List;

import app.db.util.BasketEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for BasketView. Each call becomes a command that is queued by its strategy and
 * delivered to every attached view; a view that attaches later gets the queued commands replayed.
 * The strategies match the annotations on BasketView.
 */
public class BasketViewState extends MvpViewState<BasketView> implements BasketView {

    /**
     * With no view attached, the early return skips afterApply, so the command stays only in the
     * queue.
     */
    @Override
    public void showBaskets(List<BasketWithChildren> baskets) {
        ShowBasketsCommand command = new ShowBasketsCommand(baskets);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BasketView view : views) {
            view.showBaskets(baskets);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps just the newest command of this kind, so a view that attaches
     * later gets only the latest list, not every earlier one.
     */
    public class ShowBasketsCommand extends ViewCommand<BasketView> {
        public final List<BasketWithChildren> baskets;

        ShowBasketsCommand(List<BasketWithChildren> baskets) {
            // The string is the command's tag, and the strategy class decides how this command is
            // queued relative to earlier ones.
            super("showBaskets", AddToEndSingleStrategy.class);
            this.baskets = baskets;
        }

        @Override
        public void apply(BasketView view) {
            view.showBaskets(baskets);
        }
    }

    /**
     * Uses the one-execution strategy: if a view is attached, the count is shown now; if none is,
     * it waits in the queue until one attaches.
     */
    @Override
    public void showDeleteCount(int count) {
        ShowDeleteCountCommand command = new ShowDeleteCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BasketView view : views) {
            view.showDeleteCount(count);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeleteCountCommand extends ViewCommand<BasketView> {
        public final int count;

        ShowDeleteCountCommand(int count) {
            // Under OneExecutionStateStrategy, afterApply removes the command from the queue, so a
            // count that has already been shown is not replayed on reattach.
            super("showDeleteCount", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(BasketView view) {
            view.showDeleteCount(count);
        }
    }

    /**
     * Takes no arguments, so every command of this kind is the same, but each request still goes
     * through the queue as its own command.
     */
    @Override
    public void showDeleteAllDialog() {
        ShowDeleteAllDialogCommand command = new ShowDeleteAllDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BasketView view : views) {
            view.showDeleteAllDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no fields, because apply needs no data to ask the view to show the confirmation.
     */
    public class ShowDeleteAllDialogCommand extends ViewCommand<BasketView> {
        ShowDeleteAllDialogCommand() {
            super("showDeleteAllDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketView view) {
            view.showDeleteAllDialog();
        }
    }

    /**
     * The chosen BasketEntity travels inside the command, so a view that attaches later opens the
     * dialog for that same basket.
     */
    @Override
    public void showDeleteDialog(BasketEntity basketEntity) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(basketEntity);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BasketView view : views) {
            view.showDeleteDialog(basketEntity);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeleteDialogCommand extends ViewCommand<BasketView> {
        public final BasketEntity basketEntity;

        ShowDeleteDialogCommand(BasketEntity basketEntity) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.basketEntity = basketEntity;
        }

        @Override
        public void apply(BasketView view) {
            view.showDeleteDialog(basketEntity);
        }
    }

    /**
     * Reports the outcome for one basket and is delivered through the same one-execution path as
     * the dialogs.
     */
    @Override
    public void showDeleted(BasketEntity basketEntity) {
        ShowDeletedCommand command = new ShowDeletedCommand(basketEntity);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BasketView view : views) {
            view.showDeleted(basketEntity);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeletedCommand extends ViewCommand<BasketView> {
        public final BasketEntity basketEntity;

        ShowDeletedCommand(BasketEntity basketEntity) {
            super("showDeleted", OneExecutionStateStrategy.class);
            this.basketEntity = basketEntity;
        }

        @Override
        public void apply(BasketView view) {
            view.showDeleted(basketEntity);
        }
    }

    /**
     * Mirrors showDeleted, and the two reach the view in the order the presenter calls them.
     */
    @Override
    public void showRestored(BasketEntity basketEntity) {
        ShowRestoredCommand command = new ShowRestoredCommand(basketEntity);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (BasketView view : views) {
            view.showRestored(basketEntity);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the restored basket so that apply passes the same entity to the view.
     */
    public class ShowRestoredCommand extends ViewCommand<BasketView> {
        public final BasketEntity basketEntity;

        ShowRestoredCommand(BasketEntity basketEntity) {
            super("showRestored", OneExecutionStateStrategy.class);
            this.basketEntity = basketEntity;
        }

        @Override
        public void apply(BasketView view) {
            view.showRestored(basketEntity);
        }
    }
}
