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
	void showEditItem(TableEntity tableEntity);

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
	void showItemDetails(long id);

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
