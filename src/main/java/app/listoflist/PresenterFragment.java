package app.listoflist;

import android.os.Bundle;
import android.view.View;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import app.list.SortOrder;
import app.list.TableWithState;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.lists.view.MainListView;
import app.lists.view.MainView;

/**
 * Forwards each MainView call to the presenter. Calls made while no presenter exists are dropped.
 * Lifecycle events map as follows: onStart to updateViewMode, onPause to onDeleteSelected, onStop
 * to onDestroy, and view destruction to the presenter's onStart.
 */
public abstract class PresenterFragment<T extends MainView> extends BaseFragment implements MainView {
    /**
     * Set in onViewCreated and nulled in onDestroyView, so it is null outside the view's lifetime.
     */
    private MainListView<T> presenter;

    public Map<Integer, View> views2 = new LinkedHashMap<>();

    public PresenterFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void showEmptyState() {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showEmptyState();
        }
    }

    @Override
    public void showCheckedItems(List<Integer> deletedWidgetId) {
        // Null arguments are rejected even when there is no presenter to receive them.
        Intrinsics.checkNotNullParameter(deletedWidgetId, "deletedWidgetId");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showCheckedItems(deletedWidgetId);
        }
    }

    @Override
    public void showFolderPath(List<? extends SortOrder> sortNames, SortOrder currentSort) {
        Intrinsics.checkNotNullParameter(sortNames, "sortNames");
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showFolderPath(sortNames, currentSort);
        }
    }

    @Override
    public void showItemDetails(TableEntity table) {
        Intrinsics.checkNotNullParameter(table, "table");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showItemDetails(table);
        }
    }

    /**
     * Primitive arguments need no null check, so the id goes straight through.
     */
    @Override
    public void showItemDeselected(long id) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showItemDeselected(id);
        }
    }

    @Override
    public void showFolder(SortOrder sortName) {
        Intrinsics.checkNotNullParameter(sortName, "sortName");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showFolder(sortName);
        }
    }

    @Override
    public void showBadge(int tempListCount) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showBadge(tempListCount);
        }
    }

    @Override
    public void showLists(List<TableWithState> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showLists(items);
        }
    }

    @Override
    public void showEditMode(boolean isHisOwn) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showEditMode(isHisOwn);
        }
    }

    @Override
    public abstract void clearBindings();

    @Override
    public void setSelectionMode(boolean isSelection) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.setSelectionMode(isSelection);
        }
    }

    public abstract MainListView<T> createPresenter();

    @Override
    public void showSearchResults(List<TableWithState> removedList) {
        Intrinsics.checkNotNullParameter(removedList, "removedList");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showSearchResults(removedList);
        }
    }

    @Override
    public void showMessageRes(int showRes) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showMessageRes(showRes);
        }
    }

    @Override
    public void showMessage(String textForShare) {
        Intrinsics.checkNotNullParameter(textForShare, "textForShare");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showMessage(textForShare);
        }
    }

    @Override
    public void showTitleRes(int titleRes) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showTitleRes(titleRes);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter's onStart is called here on view destruction, before the reference is
        // dropped.
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.onStart();
        }
        // Because the reference is cleared before super.onDestroyView, view calls made during
        // teardown are ignored.
        this.presenter = null;
        super.onDestroyView();
        // BaseFragment.onDestroyView has already called clearBindings, so it runs twice here and
        // must tolerate a repeat call.
        clearBindings();
    }

    @Override
    public void onPause() {
        // The superclass pauses first, then the presenter is notified.
        super.onPause();
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.onDeleteSelected();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            // onViewCreated runs before onStart, so a presenter normally exists here.
            mainListView.updateViewMode();
        }
    }

    @Override
    public void onStop() {
        // The superclass stops first, then the presenter's onDestroy runs. The presenter itself
        // stays until the view is destroyed.
        super.onStop();
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a fresh presenter, replacing any earlier one.
        this.presenter = createPresenter();
    }

    @Override
    public void showItemSelected(long viewId, int tempListCount) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showItemSelected(viewId, tempListCount);
        }
    }

    /**
     * viewId is a nullable Long. Unlike the other object parameters, it is passed on without a
     * null check.
     */
    @Override
    public void showEditEvvaRia(Long viewId, long table) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showEditEvvaRia(viewId, table);
        }
    }

    @Override
    public void showItemRemoved(long id, int flatId) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showItemRemoved(id, flatId);
        }
    }
}
