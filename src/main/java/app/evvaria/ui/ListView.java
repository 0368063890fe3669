/*
 * Declares the operations a presenter may call on the list screen. ListViewState implements the
 * same interface: it records each call as a command and replays it to the attached views. The
 * annotations decide what happens to a call made while no view is attached. OneExecution calls run
 * once. AddToEndSingle calls keep only their latest value and are applied again whenever a view
 * attaches.
 */
package app.evvaria.ui;

import app.list.SortOrder;
import app.list.TableWithState;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface ListView extends MvpView {
    @OneExecution
    void showEditEvvaRia(long tableId, long tagId);

    @OneExecution
    void showSortDialog(List<? extends SortOrder> sortOrders, SortOrder selectedOrder, boolean tableAsc);

    @OneExecution
    void showLink(String link);

    @OneExecution
    void updateAllWidgets();

    /**
     * Only the most recent sort and direction are kept, so a recreated view shows the current
     * order without the presenter sending it again.
     */
    @AddToEndSingle
    void updateSort(SortOrder sort, boolean tableAsc);

    @OneExecution
    void showEditItemDialog(TableEntity item);

    @OneExecution
    void scrollToTop();

    @OneExecution
    void showNothingToDelete();

    @OneExecution
    void showConfirmDialog(int count);

    @AddToEndSingle
    void updateItems(List<TableWithState> items);

    @OneExecution
    void showNothingToShare();

    /**
     * The latest mode is kept and reapplied, so a view rebuilt while in edit mode comes back in
     * edit mode.
     */
    @AddToEndSingle
    void changeMode(boolean isEditMode);

    @AddToEndSingle
    void updateEditBtn(boolean hidden);

    @OneExecution
    void showRemovedList(List<TableWithState> deletedItems);

    @OneExecution
    void startDragging(int position);

    @OneExecution
    void shareText(String text);

    @AddToEndSingle
    void updateSelectedCount(int selectedCount);

    @AddToEndSingle
    void updateTitle(String tag);

    @OneExecution
    void showAddItemDialog(boolean shouldScrollDown);
}
