/*
 * Moxy view contract for the lists screen. Methods tagged AddToEndSingle keep only their latest
 * call in the view state, so a reattached view is restored to the current items, sort, mode and
 * counts; OneExecution methods such as dialogs, sharing and navigation run once and are not
 * replayed.
 */
package app.lists.view;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import app.list.SortOrder;
import app.list.TableWithState;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface MainView extends MvpView {

	@AddToEndSingle
	void updateSelectedCount(int selectedCount);

	@AddToEndSingle
	void updateItems(List<TableWithState> items);

	@AddToEndSingle
	void updateSort(SortOrder sortOrder);

	@OneExecution
	void showSortDialog(List<? extends SortOrder> sortOrders, SortOrder selected);

	@AddToEndSingle
	void updateEditBtn(boolean hidden);

	@OneExecution
	void showRemovedList(List<TableWithState> lists);

	@AddToEndSingle
	void changeMode(boolean editMode);

	@OneExecution
	void showEditFolderName(TableEntity folder);

	@OneExecution
	void showEditEvvaRia(Long tableId, long id);

	@OneExecution
	void showConfirmDialog(int count);

	@OneExecution
	void showAddFolderDialog();

	@OneExecution
	void shareText(String text);

	@OneExecution
	void startDragging(int position);

	@OneExecution
	void updateWidget(List<Integer> widgetIds);

	@OneExecution
	void showListOfList(long id, int position);

	@OneExecution
	void showEvvaRia(long id, int position);

	@OneExecution
	void showTimeActivity(long id);

	final class DefaultImpls {
    /**
     * Bit 1 of mask marks tableId as omitted, and it then defaults to null; a non-null handler
     * signals a super call with defaults, which is rejected.
     */
    public static void showEditEvvaRia$default(MainView mainView, Long tableId, long id, int mask, Object handler) {
        if (handler != null) {
		    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showEditEvvaRia");
	    }
		    if ((mask & 1) != 0) {
            tableId = null;
        }
		    mainView.showEditEvvaRia(tableId, id);
	}
	}
}
