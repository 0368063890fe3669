/*
 * Turns every ListView call into a command and forwards it to the attached views, so a presenter
 * can call the screen whether or not one is attached. Each method builds a command and passes it
 * to viewCommands.beforeApply. It returns early when there is no view; otherwise it calls the same
 * method on every attached view, then calls afterApply. The nested command classes hold a call's
 * arguments, and their apply method repeats that call on a given view. The strategy class each
 * command carries decides which queued commands survive and are replayed when a view attaches.
 */
package app.evvaria.ui;

import app.list.SortOrder;
import app.list.TableWithState;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ListViewState extends MvpViewState<ListView> implements ListView {
    @Override
    public void showEditEvvaRia(long tableId, long listId) {
        // The command is built and queued before the view check, so a call made while the screen
        // is detached is still stored. Because the early return skips afterApply, a
        // OneExecutionStateStrategy command stays queued and is delivered once when a view
        // attaches.
        ShowEditEvvaRiaCommand command = new ShowEditEvvaRiaCommand(tableId, listId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call, not only the first one.
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showEditEvvaRia(tableId, listId);
        }
        // afterApply runs only after delivery, which lets the strategy drop a one-shot command
        // that has now been shown, so a later attach does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSortDialog(List<? extends SortOrder> list, SortOrder sortOrder, boolean z) {
        // The options list is not copied: the command and each view receive the same list object
        // the presenter passed in.
        ShowSortDialogCommand command = new ShowSortDialogCommand(list, sortOrder, z);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSortDialog(list, sortOrder, z);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLink(String str) {
        // Worked case: two showLink calls while detached leave two one-shot commands queued, so a
        // view that attaches later receives both links once each, in call order.
        ShowLinkCommand command = new ShowLinkCommand(str);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showLink(str);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateAllWidgets() {
        // There are no arguments, so the command carries only its tag and strategy.
        UpdateAllWidgetsCommand command = new UpdateAllWidgetsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().updateAllWidgets();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateSort(SortOrder sortOrder, boolean z) {
        // UpdateSortCommand uses AddToEndSingleStrategy, so a new sort replaces any earlier one
        // still queued. For example, sorting by name and then by date while detached leaves only
        // the date command, and the attaching view receives just that one.
        UpdateSortCommand command = new UpdateSortCommand(sortOrder, z);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().updateSort(sortOrder, z);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEditItemDialog(TableEntity tableEntity) {
        // The entity reference is stored in the command as given, so a replayed dialog shows that
        // same object with whatever state it has by then.
        ShowEditItemDialogCommand command = new ShowEditItemDialogCommand(tableEntity);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showEditItemDialog(tableEntity);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToTop() {
        // This is a one-shot command, so a scroll requested while detached runs on the next attach
        // and not on every reattach.
        ScrollToTopCommand command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().scrollToTop();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNothingToDelete() {
        ShowNothingToDeleteCommand command = new ShowNothingToDeleteCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showNothingToDelete();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmDialog(int i) {
        // The count is an int copied into the command, so a replay shows the value from the time
        // of the call, not a later one.
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand(i);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showConfirmDialog(i);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateItems(List<TableWithState> list) {
        // Worked case: calling updateItems(A) and then updateItems(B) while detached leaves only
        // the B command, so an attaching view renders list B once. After delivery that command
        // stays queued, so each later attach renders B again until a newer list replaces it.
        UpdateItemsCommand command = new UpdateItemsCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().updateItems(list);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNothingToShare() {
        // This is a one-shot notice, shown at most once per call even if the view is recreated
        // afterwards.
        ShowNothingToShareCommand command = new ShowNothingToShareCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showNothingToShare();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeMode(boolean z) {
        ChangeModeCommand command = new ChangeModeCommand(z);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().changeMode(z);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateEditBtn(boolean z) {
        // The hidden flag is kept as the latest value and reapplied on each attach, like the mode
        // and the title.
        UpdateEditBtnCommand command = new UpdateEditBtnCommand(z);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().updateEditBtn(z);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRemovedList(List<TableWithState> list) {
        // This is a one-shot command, so the removed items are presented once. Unlike updateItems,
        // the list is not pushed again on later attaches.
        ShowRemovedListCommand command = new ShowRemovedListCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showRemovedList(list);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void startDragging(int i) {
        // The position is delivered once, so a reattached view does not start the same drag a
        // second time.
        StartDraggingCommand command = new StartDraggingCommand(i);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().startDragging(i);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void shareText(String str) {
        // The text is handed to the view once per call, so recreating the view does not share it
        // again.
        ShareTextCommand command = new ShareTextCommand(str);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().shareText(str);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateSelectedCount(int i) {
        // Only the latest count stays queued. For example, calling it with 1, then 2, then 3 while
        // detached means an attaching view receives just 3.
        UpdateSelectedCountCommand command = new UpdateSelectedCountCommand(i);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().updateSelectedCount(i);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateTitle(String str) {
        // The latest title replaces any queued earlier one and is applied on every attach.
        UpdateTitleCommand command = new UpdateTitleCommand(str);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().updateTitle(str);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddItemDialog(boolean z) {
        // The flag is stored as the command's autoFocus field and passed back unchanged as the
        // view's argument when the command is applied.
        ShowAddItemDialogCommand command = new ShowAddItemDialogCommand(z);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ListView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showAddItemDialog(z);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class passes its method name as the tag and its strategy class to ViewCommand;
     * apply repeats the call on whatever view the queue replays it to. These are inner, non-static
     * classes, so each instance also holds its enclosing ListViewState.
     */
    public class UpdateAllWidgetsCommand extends ViewCommand<ListView> {
        UpdateAllWidgetsCommand() {
            super("updateAllWidgets", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView listView) {
            listView.updateAllWidgets();
        }
    }

    public class ScrollToTopCommand extends ViewCommand<ListView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView listView) {
            listView.scrollToTop();
        }
    }

    public class ShowNothingToShareCommand extends ViewCommand<ListView> {
        ShowNothingToShareCommand() {
            super("showNothingToShare", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView listView) {
            listView.showNothingToShare();
        }
    }

    public class ShowNothingToDeleteCommand extends ViewCommand<ListView> {
        ShowNothingToDeleteCommand() {
            super("showNothingToDelete", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ListView listView) {
            listView.showNothingToDelete();
        }
    }

    /**
     * The only one-shot command here with a boolean argument; it is kept in a public final field
     * so it stays fixed from queueing to delivery.
     */
    public class ShowAddItemDialogCommand extends ViewCommand<ListView> {
        public final boolean autoFocus;

        ShowAddItemDialogCommand(boolean autoFocus) {
            super("showAddItemDialog", OneExecutionStateStrategy.class);
            this.autoFocus = autoFocus;
        }

        @Override
        public void apply(ListView listView) {
            listView.showAddItemDialog(autoFocus);
        }
    }

    /**
     * Holds the entity reference passed to showEditItemDialog and hands that same object to the
     * view.
     */
    public class ShowEditItemDialogCommand extends ViewCommand<ListView> {
        public final TableEntity item;

        ShowEditItemDialogCommand(TableEntity item) {
            super("showEditItemDialog", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ListView listView) {
            listView.showEditItemDialog(this.item);
        }
    }

    public class UpdateTitleCommand extends ViewCommand<ListView> {
        public final String title;

        UpdateTitleCommand(String title) {
            super("updateTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(ListView listView) {
            listView.updateTitle(this.title);
        }
    }

    public class ShowLinkCommand extends ViewCommand<ListView> {
        public final String link;

        ShowLinkCommand(String link) {
            super("showLink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(ListView listView) {
            listView.showLink(this.link);
        }
    }

    /**
     * It stores both the sort and the direction, so the AddToEndSingle replacement always swaps
     * them as a pair and a view never gets a new sort with an old direction.
     */
    public class UpdateSortCommand extends ViewCommand<ListView> {
        public final boolean ascending;
        public final SortOrder sort;

        UpdateSortCommand(SortOrder sort, boolean ascending) {
            super("updateSort", AddToEndSingleStrategy.class);
            this.sort = sort;
            this.ascending = ascending;
        }

        @Override
        public void apply(ListView listView) {
            listView.updateSort(this.sort, this.ascending);
        }
    }

    public class ShareTextCommand extends ViewCommand<ListView> {
        public final String text;

        ShareTextCommand(String text) {
            super("shareText", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ListView listView) {
            listView.shareText(this.text);
        }
    }

    public class ShowConfirmDialogCommand extends ViewCommand<ListView> {
        public final int count;

        ShowConfirmDialogCommand(int count) {
            super("showConfirmDialog", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(ListView listView) {
            listView.showConfirmDialog(this.count);
        }
    }

    /**
     * Holds the three dialog arguments; apply passes them back in the interface's order: options,
     * selected sort, then direction.
     */
    public class ShowSortDialogCommand extends ViewCommand<ListView> {
        public final boolean ascendingOrder;
        public final List<? extends SortOrder> options;
        public final SortOrder sort;

        ShowSortDialogCommand(List<? extends SortOrder> options, SortOrder sort, boolean ascendingOrder) {
            super("showSortDialog", OneExecutionStateStrategy.class);
            this.options = options;
            this.sort = sort;
            this.ascendingOrder = ascendingOrder;
        }

        @Override
        public void apply(ListView listView) {
            listView.showSortDialog(this.options, this.sort, this.ascendingOrder);
        }
    }

    /**
     * The two ids are primitive longs copied at queue time, so later changes in the presenter do
     * not affect a pending dialog.
     */
    public class ShowEditEvvaRiaCommand extends ViewCommand<ListView> {
        public final long tableId;
        public final long tagId;

        ShowEditEvvaRiaCommand(long tableId, long tagId) {
            super("showEditEvvaRia", OneExecutionStateStrategy.class);
            this.tableId = tableId;
            this.tagId = tagId;
        }

        @Override
        public void apply(ListView listView) {
            listView.showEditEvvaRia(this.tableId, this.tagId);
        }
    }

    /**
     * This keeps the reference to the removed items list; the view receives the same list object
     * when the command is applied.
     */
    public class ShowRemovedListCommand extends ViewCommand<ListView> {
        public final List<TableWithState> items;

        ShowRemovedListCommand(List<TableWithState> items) {
            super("showRemovedList", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ListView listView) {
            listView.showRemovedList(this.items);
        }
    }

    public class StartDraggingCommand extends ViewCommand<ListView> {
        public final int position;

        StartDraggingCommand(int position) {
            super("startDragging", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ListView listView) {
            listView.startDragging(this.position);
        }
    }

    /**
     * This command holds the list it was given, and every replay hands that same list object to
     * the view. It stays queued after delivery until a newer updateItems call replaces it.
     */
    public class UpdateItemsCommand extends ViewCommand<ListView> {
        public final List<TableWithState> items;

        UpdateItemsCommand(List<TableWithState> items) {
            super("updateItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ListView listView) {
            listView.updateItems(this.items);
        }
    }

    /**
     * Like the other AddToEndSingle commands, it is reapplied on each attach, so the view's mode
     * always follows the last changeMode call.
     */
    public class ChangeModeCommand extends ViewCommand<ListView> {
        public final boolean isEditMode;

        ChangeModeCommand(boolean isEditMode) {
            super("changeMode", AddToEndSingleStrategy.class);
            this.isEditMode = isEditMode;
        }

        @Override
        public void apply(ListView listView) {
            listView.changeMode(this.isEditMode);
        }
    }

    /**
     * Holds the latest hidden flag, which is reapplied to every view that attaches until a newer
     * call replaces it.
     */
    public class UpdateEditBtnCommand extends ViewCommand<ListView> {
        public final boolean hidden;

        UpdateEditBtnCommand(boolean hidden) {
            super("updateEditBtn", AddToEndSingleStrategy.class);
            this.hidden = hidden;
        }

        @Override
        public void apply(ListView listView) {
            listView.updateEditBtn(this.hidden);
        }
    }

    /**
     * The count is stored as an int, so each replay restores exactly the last value reported.
     */
    public class UpdateSelectedCountCommand extends ViewCommand<ListView> {
        public final int selectedCount;

        UpdateSelectedCountCommand(int selectedCount) {
            super("updateSelectedCount", AddToEndSingleStrategy.class);
            this.selectedCount = selectedCount;
        }

        @Override
        public void apply(ListView listView) {
            listView.updateSelectedCount(this.selectedCount);
        }
    }
}
