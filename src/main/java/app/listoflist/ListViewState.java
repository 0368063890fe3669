/*
 * Stands between the presenter and any attached list screens. Each ListView call is wrapped in a
 * command that holds its arguments, recorded in the Moxy command queue, and then forwarded to each
 * attached view. updateWidget and every show, share and drag call are one-shot and are dropped
 * once delivered. Title, items, sort, mode, edit-button and selected-count updates keep only their
 * newest command, so a view that attaches later is brought up to date by replaying apply. Each
 * method runs beforeApply, then the views, then afterApply, and skips the last two when no view is
 * attached.
 */
package app.listoflist;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import java.util.Iterator;
import java.util.List;

import app.list.SortOrder;
import app.list.TableWithState;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ListViewState extends MvpViewState<ListView> implements ListView {

    /**
     * Every method below follows this pattern. The command is recorded before any view is touched,
     * so it is already queued when no view is attached, and afterApply runs only after every
     * attached view has received the call.
     */
    @Override
    public void showAddFolderDialog() {
        ListViewState.ShowAddFolderDialogCommand command = new ListViewState.ShowAddFolderDialogCommand();
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. The loop and afterApply are then skipped,
        // so this one-shot command stays queued and is delivered once a view attaches.
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showAddFolderDialog();
            }

            // Under the one-shot strategy afterApply removes the command, so a view that attaches
            // later does not open the dialog again.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Named like a state update but one-shot: a view that attaches later receives the widget ids
     * only if no view was attached when this ran.
     */
    @Override
    public void updateWidget(List<Integer> lists) {
        // The command keeps the caller's list reference rather than a copy, so edits to that list
        // before a queued command is applied change what the view receives.
        ListViewState.UpdateWidgetCommand command = new ListViewState.UpdateWidgetCommand(lists);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.updateWidget(lists);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The option list and the current choice go into one command, so a queued dialog opens with
     * the same preselected order it was asked for.
     */
    @Override
    public void showSortDialog(List<? extends SortOrder> listFolder, SortOrder lastSelected) {
        ListViewState.ShowSortDialogCommand command = new ListViewState.ShowSortDialogCommand(listFolder, lastSelected);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showSortDialog(listFolder, lastSelected);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot: the prompt for this folder entity is delivered once, either now or to the next
     * view that attaches.
     */
    @Override
    public void showEditFolderName(TableEntity currentFolder) {
        ListViewState.ShowEditFolderNameCommand command = new ListViewState.ShowEditFolderNameCommand(currentFolder);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showEditFolderName(currentFolder);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The argument named currentFolder is the title text. AddToEndSingle keeps only the newest
     * SetTitleCommand in the queue for replay.
     */
    @Override
    public void setTitle(String currentFolder) {
        ListViewState.SetTitleCommand command = new ListViewState.SetTitleCommand(currentFolder);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.setTitle(currentFolder);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot, and it carries only the task id as a primitive long, so no null reaches the view
     * here.
     */
    @Override
    public void showTimeActivity(long currentTask) {
        ListViewState.ShowTimeActivityCommand command = new ListViewState.ShowTimeActivityCommand(currentTask);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showTimeActivity(currentTask);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * State-like: each call replaces the previous UpdateSortCommand, so an attaching view is told
     * only the most recent sort order.
     */
    @Override
    public void updateSort(SortOrder newSort) {
        ListViewState.UpdateSortCommand command = new ListViewState.UpdateSortCommand(newSort);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.updateSort(newSort);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * text is an int passed unchanged to the view; the command stores it in a field named
     * errorMessage.
     */
    @Override
    public void showConfirmDialog(int text) {
        ListViewState.ShowConfirmDialogCommand command = new ListViewState.ShowConfirmDialogCommand(text);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showConfirmDialog(text);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * State-like: after updateItems(A) and then updateItems(B), the queue holds only the B
     * command, so a view attaching afterwards receives B alone.
     */
    @Override
    public void updateItems(List<TableWithState> currentFolder) {
        ListViewState.UpdateItemsCommand command = new ListViewState.UpdateItemsCommand(currentFolder);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.updateItems(currentFolder);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * show is kept as the command's isEditMode flag and replayed to views that attach later; only
     * the newest mode survives.
     */
    @Override
    public void changeMode(boolean show) {
        ListViewState.ChangeModeCommand command = new ListViewState.ChangeModeCommand(show);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.changeMode(show);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * State-like flag: a later call replaces the earlier command rather than queuing both, so only
     * the newest value is replayed.
     */
    @Override
    public void updateEditBtn(boolean allChecked) {
        ListViewState.UpdateEditBtnCommand command = new ListViewState.UpdateEditBtnCommand(allChecked);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.updateEditBtn(allChecked);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot, unlike updateItems: the removed-entries list is not replayed after an attached
     * view has received it.
     */
    @Override
    public void showRemovedList(List<TableWithState> listsWithState) {
        ListViewState.ShowRemovedListCommand command = new ListViewState.ShowRemovedListCommand(listsWithState);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showRemovedList(listsWithState);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot, so a drag start is not repeated for a view that attaches again after receiving it.
     */
    @Override
    public void startDragging(int itemPosition) {
        ListViewState.StartDraggingCommand command = new ListViewState.StartDraggingCommand(itemPosition);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.startDragging(itemPosition);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The folder name becomes the command's shareText field; because the command is one-shot, the
     * share fires once.
     */
    @Override
    public void shareText(String currentFolderName) {
        ListViewState.ShareTextCommand command = new ListViewState.ShareTextCommand(currentFolderName);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.shareText(currentFolderName);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * State-like: the newest count replaces any queued one. For example, counts 3 and then 5 leave
     * only 5 for an attaching view.
     */
    @Override
    public void updateSelectedCount(int count) {
        ListViewState.UpdateSelectedCountCommand command = new ListViewState.UpdateSelectedCountCommand(count);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.updateSelectedCount(count);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Both the long id and the int position are captured, and the command is dropped after
     * delivery to an attached view.
     */
    @Override
    public void showListOfList(long listId, int itemPosition) {
        ListViewState.ShowListOfListCommand command = new ListViewState.ShowListOfListCommand(listId, itemPosition);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showListOfList(listId, itemPosition);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * listId is a boxed Long, so null is possible and is passed through unchanged. The ids in
     * showListOfList and showEvvaRia are primitive longs instead.
     */
    @Override
    public void showEditEvvaRia(Long listId, long itemPosition) {
        // Queued with the one-shot strategy like the other show calls. itemPosition here is a
        // long, while showListOfList takes an int position.
        ListViewState.ShowEditEvvaRiaCommand command = new ListViewState.ShowEditEvvaRiaCommand(listId, itemPosition);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showEditEvvaRia(listId, itemPosition);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot; removedId and removedPosition are delivered together in a single call.
     */
    @Override
    public void showEvvaRia(long removedId, int removedPosition) {
        ListViewState.ShowEvvaRiaCommand command = new ListViewState.ShowEvvaRiaCommand(removedId, removedPosition);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator<ListView> iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ListView view = iterator.next();
                view.showEvvaRia(removedId, removedPosition);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each command is a non-static inner class, so it holds a reference to the ListViewState that
     * built it. Its package-private constructor keeps creation within this package, and apply
     * repeats the stored call when Moxy replays the queue.
     */
    public class UpdateWidgetCommand extends ViewCommand<ListView> {
        public final List<Integer> widgetLists;

        UpdateWidgetCommand(List<Integer> currentFolder) {
            super("updateWidget", OneExecutionStateStrategy.class);
            this.widgetLists = currentFolder;
        }

        @Override
        public void apply(ListView view) {
            view.updateWidget(this.widgetLists);
        }
    }

    /**
     * The int given to showConfirmDialog is kept in errorMessage, and apply passes it back as the
     * text argument.
     */
    public class ShowConfirmDialogCommand extends ViewCommand<ListView> {
        public final int errorMessage;

        ShowConfirmDialogCommand(int text) {
            super("showConfirmDialog", OneExecutionStateStrategy.class);
            this.errorMessage = text;
        }

        @Override
        public void apply(ListView view) {
            view.showConfirmDialog(this.errorMessage);
        }
    }

    /**
     * When a new UpdateSortCommand is queued, the AddToEndSingle strategy removes the previous
     * one, so only the newest sort waits for replay.
     */
    public class UpdateSortCommand extends ViewCommand<ListView> {
        public final SortOrder newSort;

        UpdateSortCommand(SortOrder newSort) {
            super("updateSort", AddToEndSingleStrategy.class);
            this.newSort = newSort;
        }

        @Override
        public void apply(ListView view) {
            view.updateSort(this.newSort);
        }
    }

    /**
     * taskId is copied from the task argument unchanged and replayed as the same primitive long.
     */
    public class ShowTimeActivityCommand extends ViewCommand<ListView> {
        public final long taskId;

        ShowTimeActivityCommand(long task) {
            super("showTimeActivity", OneExecutionStateStrategy.class);
            this.taskId = task;
        }

        @Override
        public void apply(ListView view) {
            view.showTimeActivity(this.taskId);
        }
    }

    /**
     * The folder name passed to shareText is kept in the shareText field and replayed verbatim.
     */
    public class ShareTextCommand extends ViewCommand<ListView> {
        public final String shareText;

        ShareTextCommand(String folderName) {
            super("shareText", OneExecutionStateStrategy.class);
            this.shareText = folderName;
        }

        @Override
        public void apply(ListView view) {
            view.shareText(this.shareText);
        }
    }

    /**
     * Carries no data; apply only asks the view to open the add-folder dialog.
     */
    public class ShowAddFolderDialogCommand extends ViewCommand<ListView> {
        ShowAddFolderDialogCommand() {
            super("showAddFolderDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView view) {
            view.showAddFolderDialog();
        }
    }

    /**
     * Keeps the option list and the last selected order as given; apply passes both back in the
     * same order.
     */
    public class ShowSortDialogCommand extends ViewCommand<ListView> {
        public final List<? extends SortOrder> listFolder;
        public final SortOrder lastSelected;

        ShowSortDialogCommand(List<? extends SortOrder> listFolder, SortOrder lastSelected) {
            super("showSortDialog", OneExecutionStateStrategy.class);
            this.listFolder = listFolder;
            this.lastSelected = lastSelected;
        }

        @Override
        public void apply(ListView view) {
            view.showSortDialog(this.listFolder, this.lastSelected);
        }
    }

    /**
     * Holds the folder entity by reference until apply passes it to the view.
     */
    public class ShowEditFolderNameCommand extends ViewCommand<ListView> {
        public final TableEntity currentFolder;

        ShowEditFolderNameCommand(TableEntity currentFolder) {
            super("showEditFolderName", OneExecutionStateStrategy.class);
            this.currentFolder = currentFolder;
        }

        @Override
        public void apply(ListView view) {
            view.showEditFolderName(this.currentFolder);
        }
    }

    /**
     * listId goes into archiveId and itemPosition into currentTask, and apply passes them back in
     * that order.
     */
    public class ShowEditEvvaRiaCommand extends ViewCommand<ListView> {
        public final Long archiveId;
        public final long currentTask;

        ShowEditEvvaRiaCommand(Long listId, long itemPosition) {
            super("showEditEvvaRia", OneExecutionStateStrategy.class);
            this.archiveId = listId;
            this.currentTask = itemPosition;
        }

        @Override
        public void apply(ListView view) {
            view.showEditEvvaRia(this.archiveId, this.currentTask);
        }
    }

    /**
     * Keeps the removed-entries list by reference. Because the command is one-shot, a view that
     * attaches after delivery does not see it again.
     */
    public class ShowRemovedListCommand extends ViewCommand<ListView> {
        public final List<TableWithState> listsWithState;

        ShowRemovedListCommand(List<TableWithState> listsWithTaskState) {
            super("showRemovedList", OneExecutionStateStrategy.class);
            this.listsWithState = listsWithTaskState;
        }

        @Override
        public void apply(ListView view) {
            view.showRemovedList(this.listsWithState);
        }
    }

    /**
     * The constructor argument named count is stored as itemPosition, and apply hands it to
     * startDragging.
     */
    public class StartDraggingCommand extends ViewCommand<ListView> {
        public final int itemPosition;

        StartDraggingCommand(int count) {
            super("startDragging", OneExecutionStateStrategy.class);
            this.itemPosition = count;
        }

        @Override
        public void apply(ListView view) {
            view.startDragging(this.itemPosition);
        }
    }

    /**
     * Only the newest items list stays queued; an earlier UpdateItemsCommand is removed when a new
     * one arrives.
     */
    public class UpdateItemsCommand extends ViewCommand<ListView> {
        public final List<TableWithState> lists;

        UpdateItemsCommand(List<TableWithState> currentFolder) {
            super("updateItems", AddToEndSingleStrategy.class);
            this.lists = currentFolder;
        }

        @Override
        public void apply(ListView view) {
            view.updateItems(this.lists);
        }
    }

    /**
     * The constructor flag named itemPosition is the edit-mode flag stored in isEditMode.
     */
    public class ChangeModeCommand extends ViewCommand<ListView> {
        public final boolean isEditMode;

        ChangeModeCommand(boolean itemPosition) {
            super("changeMode", AddToEndSingleStrategy.class);
            this.isEditMode = itemPosition;
        }

        @Override
        public void apply(ListView view) {
            view.changeMode(this.isEditMode);
        }
    }

    /**
     * Only the latest allChecked flag stays queued for views that attach later.
     */
    public class UpdateEditBtnCommand extends ViewCommand<ListView> {
        public final boolean allChecked;

        UpdateEditBtnCommand(boolean allChecked) {
            super("updateEditBtn", AddToEndSingleStrategy.class);
            this.allChecked = allChecked;
        }

        @Override
        public void apply(ListView view) {
            view.updateEditBtn(this.allChecked);
        }
    }

    /**
     * The argument named allChecked is the count that ends up in selectedCount.
     */
    public class UpdateSelectedCountCommand extends ViewCommand<ListView> {
        public final int selectedCount;

        UpdateSelectedCountCommand(int allChecked) {
            super("updateSelectedCount", AddToEndSingleStrategy.class);
            this.selectedCount = allChecked;
        }

        @Override
        public void apply(ListView view) {
            view.updateSelectedCount(this.selectedCount);
        }
    }

    /**
     * archiveId carries removedId and currentTask carries removedPosition. apply passes them back
     * to showEvvaRia in that order.
     */
    public class ShowEvvaRiaCommand extends ViewCommand<ListView> {
        public final long archiveId;
        public final int currentTask;

        ShowEvvaRiaCommand(long removedId, int removedPosition) {
            // Removed from the queue once it reaches an attached view, as the one-shot strategy
            // requires.
            super("showEvvaRia", OneExecutionStateStrategy.class);
            this.archiveId = removedId;
            this.currentTask = removedPosition;
        }

        @Override
        public void apply(ListView view) {
            view.showEvvaRia(this.archiveId, this.currentTask);
        }
    }

    /**
     * listId and the count argument, stored as itemPosition, are replayed together as one call.
     */
    public class ShowListOfListCommand extends ViewCommand<ListView> {
        public final long listId;
        public final int itemPosition;

        ShowListOfListCommand(long listId, int count) {
            super("showListOfList", OneExecutionStateStrategy.class);
            this.listId = listId;
            this.itemPosition = count;
        }

        @Override
        public void apply(ListView view) {
            view.showListOfList(this.listId, this.itemPosition);
        }
    }

    /**
     * Each newer SetTitleCommand replaces this one in the queue, so attaching views receive only
     * the latest title string.
     */
    public class SetTitleCommand extends ViewCommand<ListView> {
        public final String title;

        SetTitleCommand(String currentFolder) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = currentFolder;
        }

        @Override
        public void apply(ListView view) {
            view.setTitle(this.title);
        }
    }
}
