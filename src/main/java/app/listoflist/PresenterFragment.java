/*
 * Base for list screens that implements the MainView callbacks by forwarding each one to a
 * presenter made by createPresenter. The presenter exists only while the fragment has a view: it
 * is created in onViewCreated and cleared in onDestroyView, and every forwarding method quietly
 * does nothing when it is null. The onStart, onPause, onStop and onDestroyView callbacks also call
 * into the presenter. Subclasses supply createPresenter and clearBindings.
 */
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

public abstract class PresenterFragment<T extends MainView> extends BaseFragment implements MainView {
    /**
     * Non-null only from onViewCreated until onDestroyView; each forwarding method checks it and
     * otherwise drops the call.
     */
    private MainListView<T> presenter;

    public Map<Integer, View> views2 = new LinkedHashMap<>();

    public PresenterFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void showAddFolderDialog() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showAddFolderDialog();
        }
    }

    @Override
    public void updateWidget(List<Integer> deletedWidgetId) {
        // Null arguments fail here, before the presenter check, so they fail even when no
        // presenter exists.
        Intrinsics.checkNotNullParameter(deletedWidgetId, "deletedWidgetId");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.updateWidget(deletedWidgetId);
        }
    }

    @Override
    public void showSortDialog(List<? extends SortOrder> sortNames, SortOrder currentSort) {
        Intrinsics.checkNotNullParameter(sortNames, "sortNames");
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showSortDialog(sortNames, currentSort);
        }
    }

    @Override
    public void showEditFolderName(TableEntity table) {
        Intrinsics.checkNotNullParameter(table, "table");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showEditFolderName(table);
        }
    }

    @Override
    public void showTimeActivity(long id) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showTimeActivity(id);
        }
    }

    @Override
    public void updateSort(SortOrder sortName) {
        Intrinsics.checkNotNullParameter(sortName, "sortName");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.updateSort(sortName);
        }
    }

    @Override
    public void showConfirmDialog(int count) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showConfirmDialog(count);
        }
    }

    @Override
    public void updateItems(List<TableWithState> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.updateItems(items);
        }
    }

    @Override
    public void changeMode(boolean editMode) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.changeMode(editMode);
        }
    }

    /**
     * Runs twice per view teardown, once from BaseFragment.onDestroyView and again after it below,
     * so implementations must tolerate a repeat call.
     */
    @Override
    public abstract void clearBindings();

    @Override
    public void updateEditBtn(boolean hidden) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.updateEditBtn(hidden);
        }
    }

    /**
     * Called from onViewCreated after the base setup, once for each new view; returning null
     * leaves every forwarding method inert.
     */
    public abstract MainListView<T> createPresenter();

    @Override
    public void showRemovedList(List<TableWithState> removedList) {
        Intrinsics.checkNotNullParameter(removedList, "removedList");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showRemovedList(removedList);
        }
    }

    @Override
    public void startDragging(int position) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.startDragging(position);
        }
    }

    @Override
    public void shareText(String textForShare) {
        Intrinsics.checkNotNullParameter(textForShare, "textForShare");
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.shareText(textForShare);
        }
    }

    @Override
    public void updateSelectedCount(int selectedCount) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.updateSelectedCount(selectedCount);
        }
    }

    @Override
    public void onDestroyView() {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.onStart();
        }
        // Cleared before super.onDestroyView, so any view callback arriving during teardown is
        // dropped instead of reaching the old presenter.
        this.presenter = null;
        super.onDestroyView();
        clearBindings();
    }

    @Override
    public void onPause() {
        // onPause, onStart and onStop run the base implementation first and only then call into
        // the presenter, if one exists.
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
            mainListView.updateViewMode();
        }
    }

    @Override
    public void onStop() {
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
        // A fresh presenter is built for each new view; onDestroyView has already cleared the
        // previous one, so nothing is overwritten.
        this.presenter = createPresenter();
    }

    @Override
    public void showListOfList(long id, int position) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showListOfList(id, position);
        }
    }

    /**
     * viewId is a boxed Long that may be null and is passed on unchecked, unlike the other
     * reference parameters in this class.
     */
    @Override
    public void showEditEvvaRia(Long viewId, long table) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showEditEvvaRia(viewId, table);
        }
    }

    @Override
    public void showEvvaRia(long id, int position) {
        MainListView<T> mainListView = this.presenter;
        if (mainListView != null) {
            mainListView.showEvvaRia(id, position);
        }
    }
}
