package app.lists.view;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import app.list.SortOrder;
import app.list.TableWithState;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

/**
 * Screen contract. AddToEndSingle commands are replayed to a reattached view, keeping only the
 * latest call per method; OneExecution commands are delivered once and never replayed.
 */
public interface MainView extends MvpView {

	@AddToEndSingle
	void showTitleRes(int titleRes);

	@AddToEndSingle
	void showLists(List<TableWithState> lists);

	@AddToEndSingle
	void showFolder(SortOrder sortOrder);

	@OneExecution
	void showFolderPath(List<? extends SortOrder> sortOrders, SortOrder selected);

	@AddToEndSingle
	void setSelectionMode(boolean enabled);

	@OneExecution
	void showSearchResults(List<TableWithState> lists);

	@AddToEndSingle
	void showEditMode(boolean enabled);

	@OneExecution
	void showItemDetails(TableEntity tableEntity);

	@OneExecution
	void showEditEvvaRia(Long tableId, long id);

	@OneExecution
	void showBadge(int count);

	@OneExecution
	void showEmptyState();

	@OneExecution
	void showMessage(String message);

	@OneExecution
	void showMessageRes(int messageRes);

	@OneExecution
	void showCheckedItems(List<Integer> positions);

	@OneExecution
	void showItemSelected(long id, int position);

	@OneExecution
	void showItemRemoved(long id, int position);

	@OneExecution
	void showItemDeselected(long id);


	/*
	 * The hand-written view states (ListViewState) record, queue and replay each command under the
	 * name below; delivering it to a view calls the MainView method it stands for.
	 */
	default void updateSelectedCount(int selectedCount) {
		showTitleRes(selectedCount);
	}

	default void updateItems(List<TableWithState> newItems) {
		showLists(newItems);
	}

	default void updateSort(SortOrder sort) {
		showFolder(sort);
	}

	default void showSortDialog(List<? extends SortOrder> sortOptions, SortOrder currentSort) {
		showFolderPath(sortOptions, currentSort);
	}

	default void updateEditBtn(boolean visibleEditBtn) {
		setSelectionMode(visibleEditBtn);
	}

	default void showRemovedList(List<TableWithState> listsRemoved) {
		showSearchResults(listsRemoved);
	}

	default void changeMode(boolean editMode) {
		showEditMode(editMode);
	}

	default void showEditFolderName(TableEntity folder) {
		showItemDetails(folder);
	}

	default void showConfirmDialog(int count) {
		showBadge(count);
	}

	default void showAddFolderDialog() {
		showEmptyState();
	}

	default void shareText(String text) {
		showMessage(text);
	}

	default void startDragging(int position) {
		showMessageRes(position);
	}

	default void updateWidget(List<Integer> ids) {
		showCheckedItems(ids);
	}

	default void showListOfList(long id, int position) {
		showItemSelected(id, position);
	}

	default void showEvvaRia(long id, int position) {
		showItemRemoved(id, position);
	}

	default void showTimeActivity(long id) {
		showItemDeselected(id);
	}

	/*
	 * Opening an item's reminder screen is also called by these names.
	 */
	default void navigateToItem(long id) {
		showItemDeselected(id);
	}

	default void showListOfList(long id) {
		showItemDeselected(id);
	}

	final class DefaultImpls {
    /**
     * Bit 1 of mask marks tableId as omitted, so null is passed on; any non-null handler throws.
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
