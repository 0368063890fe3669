/*
 * Moxy view state for ListView that records each view call as a command before passing it on. Each
 * interface method wraps its arguments in the matching nested ViewCommand and hands it to
 * viewCommands.beforeApply. It then forwards the call directly to every attached view and finally
 * calls afterApply. The strategy class given to each command's constructor decides what stays
 * queued, and Moxy replays queued commands through their apply methods when a view attaches.
 * One-shot actions such as dialogs, navigation and sharing use OneExecutionStateStrategy, while
 * lasting screen state such as counts, flags, items and sort uses AddToEndSingleStrategy.
 */
package app.lists.view;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import java.util.List;

import app.list.SortOrder;
import app.list.TableWithState;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ListViewState extends MvpViewState<ListView> implements ListView {


    /**
     * Asks for a confirmation dialog for one state id. Under the one-execution strategy the
     * command leaves the queue after its first delivery, so a view that reattaches later does not
     * get the dialog again.
     */
    public class ShowConfirmDialogCommand extends ViewCommand<ListView> {
        public final int stateId;

        ShowConfirmDialogCommand(int stateId) {
            super("showConfirmDialog", OneExecutionStateStrategy.class);
            this.stateId = stateId;
        }

        /**
         * Moxy calls apply only when replaying the queue to a view that attached after the command
         * was issued. It makes the same call the outer method makes directly on views that are
         * already attached.
         */
        @Override
        public void apply(ListView mvpView) {
            mvpView.showConfirmDialog(stateId);
        }
    }

    /**
     * Carries no data. If the guide is requested while no view is attached, the command waits in
     * the queue, is shown once when a view attaches, and is then removed.
     */
    public class ShowSettingsGuideCommand extends ViewCommand<ListView> {

        ShowSettingsGuideCommand() {
            super("showSettingsGuide", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showSettingsGuide();
        }
    }


    /**
     * Holds the sync progress flag. AddToEndSingleStrategy removes an earlier queued command of
     * this same class before adding this one, so only the last value survives; for example, true
     * then false while detached replays just false.
     */
    public class SetSyncLoadingStateCommand extends ViewCommand<ListView> {
        public final boolean isLoading;

        SetSyncLoadingStateCommand(boolean loading) {
            super("setSyncLoadingState", AddToEndSingleStrategy.class);
            this.isLoading = loading;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.setSyncLoadingState(isLoading);
        }
    }

    /**
     * Keeps the latest account for replay. The reference is stored exactly as passed, so a null
     * account is replayed as null and replaces any earlier account command.
     */
    public class SetAccountCommand extends ViewCommand<ListView> {
        public final GoogleSignInAccount account;

        SetAccountCommand(GoogleSignInAccount account) {
            super("setAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.setAccount(account);
        }
    }

    /**
     * One-shot request for the account dialog; it queues only while no view is attached and is
     * dropped after one delivery.
     */
    public class ShowAccountDialogCommand extends ViewCommand<ListView> {
        ShowAccountDialogCommand() {
            super("showAccountDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showAccountDialog();
        }
    }

    /**
     * Latest-value state for the basket counter. Calling it with 3 and then 5 while no view is
     * attached leaves only the command holding 5, so the view receives just setBasketCount(5).
     */
    public class SetBasketCountCommand extends ViewCommand<ListView> {
        public final int count;

        SetBasketCountCommand(int count) {
            super("setBasketCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.setBasketCount(count);
        }
    }


    /**
     * Holds the folder entity reference passed in, not a copy, and delivers it once to open the
     * rename editor.
     */
    public class ShowEditFolderNameCommand extends ViewCommand<ListView> {
        public final TableEntity folder;

        ShowEditFolderNameCommand(TableEntity folder) {
            super("showEditFolderName", OneExecutionStateStrategy.class);
            this.folder = folder;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showEditFolderName(folder);
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy. A replay therefore hands the view
     * that same list, including any changes made to it after updateItems was called.
     */
    public class UpdateItemsCommand extends ViewCommand<ListView> {
        public final List<TableWithState> newItems;

        UpdateItemsCommand(List<TableWithState> newItems) {
            super("updateItems", AddToEndSingleStrategy.class);
            this.newItems = newItems;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.updateItems(newItems);
        }
    }

    /**
     * Edit-mode flag kept for replay, so a recreated view starts in the last requested mode; only
     * the most recent of these commands stays queued.
     */
    public class ChangeModeCommand extends ViewCommand<ListView> {
        public final boolean editMode;

        ChangeModeCommand(boolean editMode) {
            super("changeMode", AddToEndSingleStrategy.class);
            this.editMode = editMode;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.changeMode(editMode);
        }
    }

    /**
     * Latest-value visibility flag for the sign-in control. The constructor parameter is stored in
     * isVisible and passed through unchanged on apply.
     */
    public class SetGoogleAuthVisibilityCommand extends ViewCommand<ListView> {
        public final boolean isVisible;

        SetGoogleAuthVisibilityCommand(boolean visible) {
            super("setGoogleAuthVisibility", AddToEndSingleStrategy.class);
            this.isVisible = visible;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.setGoogleAuthVisibility(isVisible);
        }
    }

    /**
     * Keeps only the last requested edit-button visibility, so a view that reattaches restores it
     * without the presenter resending it.
     */
    public class UpdateEditBtnCommand extends ViewCommand<ListView> {
        public final boolean visibleEditBtn;

        UpdateEditBtnCommand(boolean visibleEditBtn) {
            super("updateEditBtn", AddToEndSingleStrategy.class);
            this.visibleEditBtn = visibleEditBtn;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.updateEditBtn(visibleEditBtn);
        }
    }

    /**
     * Delivers the list of removed entries once. It holds the caller's list reference and is
     * removed from the queue after the first view receives it.
     */
    public class ShowRemovedListCommand extends ViewCommand<ListView> {
        public final List<TableWithState> listsRemoved;

        ShowRemovedListCommand(List<TableWithState> listsRemoved) {
            super("showRemovedList", OneExecutionStateStrategy.class);
            this.listsRemoved = listsRemoved;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showRemovedList(listsRemoved);
        }
    }

    /**
     * One-shot navigation carrying a single long id; it is not replayed after it has been
     * delivered.
     */
    public class ShowTimeActivityCommand extends ViewCommand<ListView> {
        public final long timeId;

        ShowTimeActivityCommand(long timeId) {
            super("showTimeActivity", OneExecutionStateStrategy.class);
            this.timeId = timeId;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showTimeActivity(timeId);
        }
    }


    /**
     * The wildcard element type accepts a list of any SortOrder subtype. The options and the
     * current order travel together in one command, delivered once to open the dialog.
     */
    public class ShowSortDialogCommand extends ViewCommand<ListView> {
        public final List<? extends SortOrder> sortOptions;
        public final SortOrder currentSort;

        ShowSortDialogCommand(List<? extends SortOrder> sortOptions, SortOrder currentSort) {
            super("showSortDialog", OneExecutionStateStrategy.class);
            this.sortOptions = sortOptions;
            this.currentSort = currentSort;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showSortDialog(sortOptions, currentSort);
        }
    }

    /**
     * One-shot command that starts a drag for the given state id; a drag requested while detached
     * fires once when a view attaches.
     */
    public class StartDraggingCommand extends ViewCommand<ListView> {
        public final int state_id;

        StartDraggingCommand(int state_id) {
            super("startDragging", OneExecutionStateStrategy.class);
            this.state_id = state_id;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.startDragging(state_id);
        }
    }

    /**
     * Carries the text to share and delivers it once, so a reattached view does not open the share
     * flow a second time.
     */
    public class ShareTextCommand extends ViewCommand<ListView> {
        public final String text;

        ShareTextCommand(String text) {
            super("shareText", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.shareText(text);
        }
    }

    /**
     * Data-free one-shot request for the add-folder dialog.
     */
    public class ShowAddFolderDialogCommand extends ViewCommand<ListView> {

        ShowAddFolderDialogCommand() {
            super("showAddFolderDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showAddFolderDialog();
        }
    }

    /**
     * listId is a boxed Long and may be null, while folderId is a primitive. Both are passed
     * through unchanged to showEditEvvaRia.
     */
    public class ShowEditEvvaRiaCommand extends ViewCommand<ListView> {
        public final Long listId;
        public final long folderId;

        ShowEditEvvaRiaCommand(Long listId, long folderId) {
            super("showEditEvvaRia", OneExecutionStateStrategy.class);
            this.listId = listId;
            this.folderId = folderId;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showEditEvvaRia(listId, folderId);
        }
    }

    /**
     * Latest-value selection counter; a newer count replaces an older queued one, so only the
     * newest number is replayed.
     */
    public class UpdateSelectedCountCommand extends ViewCommand<ListView> {
        public final int selectedCount;

        UpdateSelectedCountCommand(int selectedCount) {
            super("updateSelectedCount", AddToEndSingleStrategy.class);
            this.selectedCount = selectedCount;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.updateSelectedCount(selectedCount);
        }
    }


    /**
     * One-shot command holding the caller's id list by reference, delivered once and then dropped.
     */
    public class UpdateWidgetCommand extends ViewCommand<ListView> {
        public final List<Integer> ids;

        UpdateWidgetCommand(List<Integer> ids) {
            super("updateWidget", OneExecutionStateStrategy.class);
            this.ids = ids;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.updateWidget(ids);
        }
    }

    /**
     * Delivers an id together with a position value once; both values are forwarded untouched.
     */
    public class ShowListOfListCommand extends ViewCommand<ListView> {
        public final long id;
        public final int posUpdated;

        ShowListOfListCommand(long id, int posUpdated) {
            super("showListOfList", OneExecutionStateStrategy.class);
            this.id = id;
            this.posUpdated = posUpdated;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showListOfList(id, posUpdated);
        }
    }

    /**
     * Unlike ShowSortDialogCommand, this one is kept under AddToEndSingleStrategy, so the last
     * applied sort order is replayed whenever a view attaches.
     */
    public class UpdateSortCommand extends ViewCommand<ListView> {
        public final SortOrder sort;

        UpdateSortCommand(SortOrder sort) {
            super("updateSort", AddToEndSingleStrategy.class);
            this.sort = sort;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.updateSort(sort);
        }
    }

    /**
     * One-shot navigation with a long id and an int value, forwarded exactly as given.
     */
    public class ShowEvvaRiaCommand extends ViewCommand<ListView> {
        public final long id;
        public final int removedID;

        ShowEvvaRiaCommand(long id, int removedID) {
            super("showEvvaRia", OneExecutionStateStrategy.class);
            this.id = id;
            this.removedID = removedID;
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showEvvaRia(id, removedID);
        }
    }

    /**
     * Data-free one-shot request for the drag-and-drop dialog.
     */
    public class ShowDragAndDropDialogCommand extends ViewCommand<ListView> {

        ShowDragAndDropDialogCommand() {
            super("showDragAndDropDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView mvpView) {
            mvpView.showDragAndDropDialog();
        }
    }

    /**
     * Same shape as every method below: record the command, return if no view is attached,
     * otherwise call each view, and then let the strategy clean up.
     */
    @Override
    public void showAddFolderDialog() {
        ListViewState.ShowAddFolderDialogCommand command = new ListViewState.ShowAddFolderDialogCommand();
        // beforeApply has to run before the view check so that the command is queued even when no
        // view exists yet.
        viewCommands.beforeApply(command);

        // This early return skips afterApply. A one-execution command therefore stays queued until
        // an attaching view consumes it.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call directly, not through the command's apply.
        for (ListView mvpView : views) {
            mvpView.showAddFolderDialog();
        }

        // For OneExecutionStateStrategy this removes the command that was just delivered;
        // AddToEndSingleStrategy leaves its command queued for later replay.
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the command is dropped after afterApply runs, or on first replay if no view was
     * attached.
     */
    @Override
    public void showAccountDialog() {
        ListViewState.ShowAccountDialogCommand command = new ListViewState.ShowAccountDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showAccountDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: the command stays queued after delivery and replaces any earlier
     * visibility command.
     */
    @Override
    public void setGoogleAuthVisibility(boolean visible) {
        ListViewState.SetGoogleAuthVisibilityCommand command = new ListViewState.SetGoogleAuthVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.setGoogleAuthVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the id list reaches the attached views now, or the first view to attach, and is
     * then removed.
     */
    @Override
    public void updateWidget(List<Integer> ids) {
        ListViewState.UpdateWidgetCommand command = new ListViewState.UpdateWidgetCommand(ids);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.updateWidget(ids);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot dialog request; the same options and current order go to each attached view.
     */
    @Override
    public void showSortDialog(List<? extends SortOrder> sortOptions, SortOrder currentSort) {
        ListViewState.ShowSortDialogCommand command = new ListViewState.ShowSortDialogCommand(sortOptions, currentSort);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showSortDialog(sortOptions, currentSort);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the folder reference is forwarded as given to every attached view.
     */
    @Override
    public void showEditFolderName(TableEntity folder) {
        ListViewState.ShowEditFolderNameCommand command = new ListViewState.ShowEditFolderNameCommand(folder);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showEditFolderName(folder);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation, queued only until a view receives it.
     */
    @Override
    public void showTimeActivity(long timeId) {
        ListViewState.ShowTimeActivityCommand command = new ListViewState.ShowTimeActivityCommand(timeId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showTimeActivity(timeId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: it stays queued so the sort order is restored on reattach.
     */
    @Override
    public void updateSort(SortOrder sort) {
        ListViewState.UpdateSortCommand command = new ListViewState.UpdateSortCommand(sort);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.updateSort(sort);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot dialog request, removed from the queue after it is delivered.
     */
    @Override
    public void showDragAndDropDialog() {
        ListViewState.ShowDragAndDropDialogCommand command = new ListViewState.ShowDragAndDropDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showDragAndDropDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: only the newest loading flag remains queued.
     */
    @Override
    public void setSyncLoadingState(boolean isLoading) {
        ListViewState.SetSyncLoadingStateCommand command = new ListViewState.SetSyncLoadingStateCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.setSyncLoadingState(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: the newest account, null included, remains queued for replay.
     */
    @Override
    public void setAccount(GoogleSignInAccount account) {
        ListViewState.SetAccountCommand command = new ListViewState.SetAccountCommand(account);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.setAccount(account);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the dialog for this state id is delivered once.
     */
    @Override
    public void showConfirmDialog(int stateId) {
        ListViewState.ShowConfirmDialogCommand command = new ListViewState.ShowConfirmDialogCommand(stateId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showConfirmDialog(stateId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the guide is delivered once.
     */
    @Override
    public void showSettingsGuide() {
        ListViewState.ShowSettingsGuideCommand command = new ListViewState.ShowSettingsGuideCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showSettingsGuide();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: the queue keeps only this newest list, so a reattached view gets the
     * current items without another query.
     */
    @Override
    public void updateItems(List<TableWithState> newItems) {
        ListViewState.UpdateItemsCommand command = new ListViewState.UpdateItemsCommand(newItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.updateItems(newItems);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: the mode flag remains queued.
     */
    @Override
    public void changeMode(boolean editMode) {
        ListViewState.ChangeModeCommand command = new ListViewState.ChangeModeCommand(editMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.changeMode(editMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: the button flag remains queued.
     */
    @Override
    public void updateEditBtn(boolean visibleEditBtn) {
        ListViewState.UpdateEditBtnCommand command = new ListViewState.UpdateEditBtnCommand(visibleEditBtn);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.updateEditBtn(visibleEditBtn);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the removed entries are delivered once.
     */
    @Override
    public void showRemovedList(List<TableWithState> listsRemoved) {
        ListViewState.ShowRemovedListCommand command = new ListViewState.ShowRemovedListCommand(listsRemoved);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showRemovedList(listsRemoved);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: dragging starts once for this state id.
     */
    @Override
    public void startDragging(int state_id) {
        ListViewState.StartDraggingCommand command = new ListViewState.StartDraggingCommand(state_id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.startDragging(state_id);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: each attached view receives the message once.
     */
    @Override
    public void shareText(String message) {
        ListViewState.ShareTextCommand command = new ListViewState.ShareTextCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.shareText(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: only the newest count remains queued.
     */
    @Override
    public void updateSelectedCount(int selectedCount) {
        ListViewState.UpdateSelectedCountCommand command = new ListViewState.UpdateSelectedCountCommand(selectedCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.updateSelectedCount(selectedCount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation with both values forwarded.
     */
    @Override
    public void showListOfList(long id, int posUpdated) {
        ListViewState.ShowListOfListCommand command = new ListViewState.ShowListOfListCommand(id, posUpdated);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showListOfList(id, posUpdated);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-value state: only the newest basket count remains queued.
     */
    @Override
    public void setBasketCount(int count) {
        ListViewState.SetBasketCountCommand command = new ListViewState.SetBasketCountCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.setBasketCount(count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: a null listId is forwarded as null.
     */
    @Override
    public void showEditEvvaRia(Long listId, long folderId) {
        ListViewState.ShowEditEvvaRiaCommand command = new ListViewState.ShowEditEvvaRiaCommand(listId, folderId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showEditEvvaRia(listId, folderId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation with both values forwarded.
     */
    @Override
    public void showEvvaRia(long id, int removedID) {
        ListViewState.ShowEvvaRiaCommand command = new ListViewState.ShowEvvaRiaCommand(id, removedID);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ListView mvpView : views) {
            mvpView.showEvvaRia(id, removedID);
        }

        viewCommands.afterApply(command);
    }
}
