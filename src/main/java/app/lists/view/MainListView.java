/*
 * Binds the main list screen, made of a RecyclerView of tables, a sort icon, an edit button and
 * two bottom bars, to a ListPresenter that calls the MainView methods here and gets user actions
 * back through callbacks. The adapter's click, long-click, move and drag callbacks forward
 * straight to the presenter, which answers with calls such as updateItems, changeMode and
 * updateSelectedCount. Selection mode spans three pieces of state: changeMode swaps the bottom
 * bars and starts or finishes a support action mode, updateSelectedCount retitles that mode, and
 * the mode's callback reports share and exit back to the presenter. Drag reordering needs
 * updateSort to have seen DRAG_AND_DROP first. Opening a table animates from its card when the
 * card's holder is on screen, and uses plain navigation otherwise.
 */
package app.lists.view;

import kotlin.coroutines.CoroutineContext;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.FadeTransition;
import app.copy.DialogsKt;
import app.list.ItemsUtils;
import app.list.SortOrder;
import app.list.SortState;
import app.list.SortUtilsKt;
import app.list.TableWithState;
import app.sheetlist.SwipeCallback;

import analytics.Analytics;
import analytics.AnalyticsEventsKt;
import analytics.Screen;

import app.resources2.ResourceIds;

import app.ui.extensions.DialogUtilsKt;
import app.ui.extensions.RecyclerViewExtKt;
import app.ui.extensions.ResourceExtKt;
import app.ui.extensions.ShareUtilsKt;
import app.ui.extensions.ThemeUtilsKt;
import app.ui.extensions.ViewExtKt;

import animation.ViewAnimations;

import androidx.appcompat.view.ActionMode;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.interactor.CoroutineScopeProvider;
import com.quaronix.listsformagazine.ui.FontSettings;
import com.quaronix.listsformagazine.ui.screen.main.ListPresenter;
import com.quaronix.listsformagazine.ui.view.ScaledButton;
import com.quaronix.listsformagazine.widget.AppWidgetExtKt;

import com.google.android.material.transition.MaterialContainerTransform;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import navigation.Router;

import screens.EditJustListScreen;
import screens.ItemDetailsScreen;
import screens.ItemPreviewScreen;
import screens.ItemScreen;

/**
 * Is the MainView for the main screen and also a CoroutineScope whose context comes from its own
 * CoroutineScopeProvider; all of its views are given by the caller, and it keeps only the adapter,
 * layout manager, touch helper, action mode and bottom-bar animation that it creates itself.
 */
public final class MainListView<T extends MainView> implements CoroutineScope, MainView {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives every user action and decides how to respond; this class calls it only from
     * callbacks and never reads presenter state except isDragging.
     */
    private final ListPresenter<T> presenter;
    private final AppCompatActivity activity;
    private final Router router;
    private final View editButton;
    private final TextView sortIcon;
    private final RecyclerView recyclerView;
    private final View bottomActionBar;
    private final View bottomBar;
    /**
     * Created per instance in the constructor and used only to answer getCoroutineContext.
     */
    private final CoroutineScopeProvider coroutineScope;
    /**
     * Created on first use. showRemovedList and onDeleteSelected share this one instance, so
     * dismiss acts on the helper that showed the removed tables.
     */
    private final Lazy actionHelper$delegate;
    /**
     * Created on first use by changeMode, so the share and exit callbacks bind to the presenter
     * only once selection mode is first entered.
     */
    private final Lazy actionModeCallback$delegate;
    private Integer fontId;
    /**
     * Assigned in setupRecyclerView, which the constructor calls, so it is non-null in every other
     * method.
     */
    private MainListAdapter adapter;
    /**
     * Stays null until updateSort first receives DRAG_AND_DROP; startDragging checks for this.
     */
    private ItemTouchHelper itemTouchHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the mode returned by startSupportActionMode; changeMode finishes it and
     * updateSelectedCount retitles it, and both return quietly while it is null.
     */
    private ActionMode actionMode;
    /**
     * Kept so a new cross-fade can cancel the one still running.
     */
    private AnimatorSet bottomAnimator;

    /**
     * Fields are assigned before setupRecyclerView runs, because that method reads presenter,
     * activity and recyclerView.
     */
    public MainListView(ListPresenter<T> listPresenter, AppCompatActivity activity, Router router,
                        View mainEditBtn, TextView mainSortIcon, RecyclerView recyclerView, View bottomActionBar,
                        View bottomBar) {
        this.presenter = listPresenter;
        this.activity = activity;
        this.router = router;
        this.editButton = mainEditBtn;
        this.sortIcon = mainSortIcon;
        this.recyclerView = recyclerView;
        this.bottomActionBar = bottomActionBar;
        this.bottomBar = bottomBar;
        this.coroutineScope = new CoroutineScopeProvider();
        this.actionHelper$delegate = LazyKt.lazy(new Function0<BasketUndoHelper>() {
            @Override
            public BasketUndoHelper invoke() {
                return new BasketUndoHelper(MainListView.this.activity, new Function1<List<TableEntity>, Unit>() {
                    @Override
                    public Unit invoke(List<TableEntity> tables) {
                        presenter.onAddListToBasket(tables);
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        presenter.onUndoClick();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        this.actionModeCallback$delegate = LazyKt.lazy(new Function0<ActionModeCallback>() {
            @Override
            public ActionModeCallback invoke() {
                return new ActionModeCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        presenter.onShareClick();
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        presenter.onExitSelectionMode();
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        this.fontId = new FontSettings(activity).getSelectedFont().getResId();
        setupRecyclerView();
    }

    /**
     * Cancelling the previous set first means two quick mode changes cannot leave both cross-fades
     * running on the same views.
     */
    private final void animateBottomBar(boolean editMode) {
        AnimatorSet animatorSet = this.bottomAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // The two bars are passed in opposite order for entering and leaving edit mode, so each
        // call reverses the last one.
        this.bottomAnimator = editMode
                ? ViewAnimations.crossFadeDefaults(this.bottomActionBar, this.bottomBar, 0L, 4, null)
                : ViewAnimations.crossFadeDefaults(this.bottomBar, this.bottomActionBar, 0L, 4, null);
    }

    private final ActionModeCallback getActionModeCallback() {
        return (ActionModeCallback) this.actionModeCallback$delegate.getValue();
    }

    private final BasketUndoHelper getActionHelper() {
        return (BasketUndoHelper) this.actionHelper$delegate.getValue();
    }

    /**
     * Builds the adapter with callbacks that only forward to the presenter, then configures the
     * list; it must run before any update method uses adapter.
     */
    private final void setupRecyclerView() {
        Function1<TableEntity, Unit> onItemClick = new Function1<TableEntity, Unit>() {
            @Override
            public Unit invoke(TableEntity table) {
                presenter.onTableClick(table);
                return Unit.INSTANCE;
            }
        };
        Function1<TableEntity, Unit> onNotificationClick = new Function1<TableEntity, Unit>() {
            @Override
            public Unit invoke(TableEntity table) {
                presenter.onNotificationClick(table);
                return Unit.INSTANCE;
            }
        };
        Function2<TableEntity, Integer, Unit> onLongItemClick = new Function2<TableEntity, Integer, Unit>() {
            @Override
            public Unit invoke(TableEntity table, Integer position) {
                presenter.onLongItemClick(table, position.intValue());
                return Unit.INSTANCE;
            }
        };
        Function2<Integer, Integer, Unit> onItemMove = new Function2<Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer from, Integer to) {
                presenter.moveTable(from.intValue(), to.intValue());
                return Unit.INSTANCE;
            }
        };
        Function0<Unit> onStartDrag = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.onStartDrag();
                return Unit.INSTANCE;
            }
        };
        Function0<Unit> onStopDrag = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.onStopDrag();
                return Unit.INSTANCE;
            }
        };
        this.adapter = new MainListAdapter(onItemClick, onNotificationClick, onLongItemClick, onItemMove, onStartDrag,
                onStopDrag);
        RecyclerView recyclerView = this.recyclerView;
        // The RecyclerView's own size does not depend on its contents, so item changes do not
        // trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this.activity);
        this.layoutManager = manager;
        recyclerView.setLayoutManager(manager);
        // The supplier is asked for isDragging each time it is invoked, so scrolling behaviour
        // follows the presenter's current drag state.
        RecyclerViewExtKt.setupScrolling(this.adapter, this.layoutManager, recyclerView, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return presenter.isDragging();
            }
        });
        recyclerView.setAdapter(this.adapter);
        // The item animator may be null; when present, change and add animations are set to zero
        // duration so selection toggles and insertions redraw at once, while remove and move keep
        // their defaults.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
            itemAnimator.setAddDuration(0L);
        }
    }

    @Override
    public void showAddFolderDialog() {
        // The entered name goes straight to the presenter without any check here.
        DialogsKt.showAddFolderDialog(this.activity, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                presenter.onCreateFolder(it);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void updateWidget(List<Integer> deletedWidgetId) {
        // Sends one update broadcast per id in list order; an empty list sends nothing and a
        // repeated id sends its broadcast again.
        Iterator<Integer> it = deletedWidgetId.iterator();
        while (it.hasNext()) {
            int intValue = it.next().intValue();
            AppWidgetExtKt.sendUpdateBroadcast(this.activity, intValue);
        }
    }

    @Override
    public void showSortDialog(List<? extends SortOrder> sortNames, SortOrder currentSort) {
        // If currentSort is not in sortNames, indexOf gives -1 and that is the index passed to the
        // sort state.
        SortState sortState = new SortState(sortNames, null, this.activity);
        sortState.setSelectedIndex(sortNames.indexOf(currentSort));
        // The callback reads sortState when the dialog reports a choice, so it uses whatever the
        // user picked; the presenter is told first, then the change is tracked with the chosen
        // item and direction.
        DialogsKt.showSortDialog(this.activity, sortState, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.onSortChanged(sortState.getSelectedName(), false);
                AnalyticsEventsKt.trackSortChange(Analytics.INSTANCE, Screen.MAIN, sortState.getSelectedItem(),
                        sortState.getAscending());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showEditFolderName(TableEntity tableEntity) {
        DialogsKt.showEditFolderDialog(this.activity, tableEntity, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String newName) {
                presenter.onEditFolderName(tableEntity, newName);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showTimeActivity(long tableId) {
        this.router.navigateTo(new ItemScreen(tableId));
    }

    @Override
    public void updateSort(SortOrder sortName) {
        // The icon comes from the sort handler built for this order, so every order, including
        // DRAG_AND_DROP, refreshes it.
        this.sortIcon.setText(SortUtilsKt.createSortHandler(sortName, this.activity).getIcon());
        // The touch helper is created and attached only once, on the first DRAG_AND_DROP sort.
        // Switching to another sort later leaves it attached, and until then startDragging does
        // nothing.
        if (sortName == SortOrder.DRAG_AND_DROP && this.itemTouchHelper == null) {
            ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(new SwipeCallback(this.adapter));
            this.itemTouchHelper = itemTouchHelper2;
            itemTouchHelper2.attachToRecyclerView(this.recyclerView);
        }
    }

    @Override
    public void showConfirmDialog(int count) {
        // Builds a bottom sheet from the confirm-delete layout and fills it when its view is
        // ready.
        DialogUtilsKt.createBottomDialogWithView$default(this.activity, R.layout.confirm_delete_dialog, false,
                new Function2<View, BottomSheetDialog, Unit>() {
                    @Override
                    public Unit invoke(View view, BottomSheetDialog dialog) {
                        TextView textView = (TextView) view.findViewById(ResourceIds.confirmDialogDescription);
                        Context context = view.getContext();
                        // The plural resource picks its wording from count, so 1 and 5 selected
                        // tables can read differently.
                        textView.setText(ViewExtKt.getQuantityText(context, R.plurals.confirm_dialog_description,
                                count));
                        ((ScaledButton) view.findViewById(ResourceIds.confirmDialogDeleteBtn)).setOnClickListener(button -> {
                            presenter.onConfirmDelete(
                                    ((CheckBox) view.findViewById(ResourceIds.confirmDialogCheckBox)).isChecked());
                            dialog.dismiss();
                        });
                        ((ScaledButton) view.findViewById(ResourceIds.confirmDialogCancelBtn)).setOnClickListener(button -> {
                            presenter.setDeleteWarningHidden(
                                    ((CheckBox) view.findViewById(ResourceIds.confirmDialogCheckBox)).isChecked());
                            dialog.dismiss();
                        });
                        // Clearing the bottom sheet frame's background lets the layout's own
                        // background show; if the frame is not found this step is skipped.
                        FrameLayout frameLayout = DialogUtilsKt.getBottomSheetFrame(dialog);
                        if (frameLayout != null) {
                            frameLayout.setBackground(null);
                        }
                        return Unit.INSTANCE;
                    }
                }, 2, null);
    }

    @Override
    public void updateItems(List<TableWithState> items) {
        // The diff must be computed against the adapter's list before setItems replaces it;
        // otherwise the new list could be compared with itself and no change would be dispatched.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(this.adapter.getItems(), items));
        this.adapter.setItems(items);
        // Dispatches the insert, remove, move and change events found by DiffCallback, with its
        // payload on changed rows.
        diff.dispatchUpdatesTo(this.adapter);
    }

    @Override
    public void changeMode(boolean editMode) {
        // Runs first in both directions, so the bars switch even when there is no action mode to
        // finish.
        animateBottomBar(editMode);
        if (editMode) {
            // Starting the mode calls onCreateActionMode, which inflates the share menu.
            this.actionMode = this.activity.startSupportActionMode(getActionModeCallback());
            return;
        }
        ActionMode currentMode = this.actionMode;
        if (currentMode == null) {
            return;
        }
        // Finishing the mode leads to onDestroyActionMode, which reports exit to the presenter;
        // the stored reference is kept as it is.
        currentMode.finish();
    }

    @Override
    public void updateEditBtn(boolean hidden) {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. The button's whole cell (its shape and word) is
        // hidden; INVISIBLE keeps its layout space, so neighbouring views do not shift when selection mode toggles.
        ((View) this.editButton.getParent()).setVisibility(hidden ? 4 : 0);
    }

    public final void onStart() {
    }

    /**
     * Coroutines launched in this scope run in the provider's context.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineScope.getCoroutineContext();
    }

    @Override
    public void showRemovedList(List<TableWithState> removedList) {
        // The removed rows are turned into entities and given to the shared helper, whose add
        // action sends them back through onAddListToBasket and whose undo action calls
        // onUndoClick.
        getActionHelper().showRemovedUndo(ItemsUtils.toEntities(removedList));
    }

    public final void onDeleteSelected() {
        getActionHelper().dismiss();
    }

    @Override
    public void startDragging(int position) {
        // Returns without dragging when the row at position has no holder, for example when it is
        // off screen, or when no touch helper has been attached yet.
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return;
        }
        ItemTouchHelper itemTouchHelper2 = this.itemTouchHelper;
        if (itemTouchHelper2 == null) {
            return;
        }
        itemTouchHelper2.startDrag(viewHolder);
    }

    public final void updateViewMode() {
        // Reads the font setting again on each call and hands its resource id to the adapter as
        // the selected id.
        this.adapter.setSelectedId(new FontSettings(this.activity).getSelectedFont().getResId());
    }

    @Override
    public void shareText(String textForShare) {
        ShareUtilsKt.shareText(this.activity, textForShare);
    }

    public final void onDestroy() {
    }

    @Override
    public void updateSelectedCount(int count) {
        ActionMode currentMode = this.actionMode;
        if (currentMode == null) {
            return;
        }
        // The count is appended right after the resource string with nothing added between them,
        // so for 3 selected tables the title ends in 3.
        currentMode.setTitle(this.activity.getString(R.string.activity_main_choose) + count);
    }

    @Override
    public void showListOfList(long tableId, int position) {
        // The animated path needs a laid-out CardHolder at this position; any other holder type,
        // or none, falls back to plain navigation to the details screen.
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
        CardHolder card = !(viewHolder instanceof CardHolder) ? null : (CardHolder) viewHolder;
        if (card == null) {
            this.router.navigateTo(new ItemDetailsScreen(tableId));
            return;
        }
        // The transform draws over main_container for 500 ms and fills its container with the
        // colour resolved from the theme's window background.
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setDrawingViewId(R.id.main_container);
        transform.setDuration(500L);
        AppCompatActivity currentActivity = this.activity;
        transform.setContainerColor(ResourceExtKt.getColorRes(currentActivity,
                ThemeUtilsKt.resolveThemeColor(currentActivity, android.R.attr.windowBackground)));
        Router currentRouter = this.router;
        ItemDetailsScreen screen = new ItemDetailsScreen(tableId);
        // The card's container view is the only shared view passed, so the animation grows from
        // that one card.
        List list = CollectionsKt.listOf(card.getContainerView());
        FadeTransition fadeTransition = new FadeTransition();
        fadeTransition.setDuration(500L);
        FadeTransition fadeTransition2 = new FadeTransition();
        fadeTransition2.setDuration(500L);
        // The same transform object fills both transform arguments, and the two fades are separate
        // instances with equal 500 ms durations.
        currentRouter.navigateWithTransitions(screen, list, transform, transform, null, null,
                fadeTransition2, fadeTransition);
    }

    @Override
    public void showEditEvvaRia(Long folderId, long tableId) {
        this.router.navigateTo(new EditJustListScreen(tableId, folderId));
    }

    @Override
    public void showEvvaRia(long tableId, int position) {
        // Same flow as showListOfList, but it opens ItemPreviewScreen instead of the details
        // screen.
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
        CardHolder card = !(viewHolder instanceof CardHolder)
                ? null
                : (CardHolder) viewHolder;
        // Without a laid-out CardHolder at position, the preview opens with no card animation.
        if (card == null) {
            this.router.navigateTo(new ItemPreviewScreen(tableId));
            return;
        }
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setDrawingViewId(R.id.main_container);
        transform.setDuration(500L);
        AppCompatActivity currentActivity = this.activity;
        transform.setContainerColor(ResourceExtKt.getColorRes(currentActivity,
                ThemeUtilsKt.resolveThemeColor(currentActivity, android.R.attr.windowBackground)));
        Router currentRouter = this.router;
        ItemPreviewScreen screen = new ItemPreviewScreen(tableId);
        List list = CollectionsKt.listOf(card.getContainerView());
        FadeTransition fadeTransition = new FadeTransition();
        fadeTransition.setDuration(500L);
        FadeTransition fadeTransition2 = new FadeTransition();
        fadeTransition2.setDuration(500L);
        // Arguments are passed in the same order as in showListOfList, so both paths animate
        // alike.
        currentRouter.navigateWithTransitions(screen, list, transform, transform, null, null,
                fadeTransition2, fadeTransition);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Compares the adapter's old rows with the new rows for updateItems; table id decides identity
     * and isSameWithCounts decides whether a row must be redrawn.
     */
    public static final class DiffCallback extends DiffUtil.Callback {
        private final List<TableWithState> oldList;
        private final List<TableWithState> newList;

        DiffCallback(List<TableWithState> oldList, List<TableWithState> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return this.oldList.get(oldPosition).isSameWithCounts(this.newList.get(newPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Two rows are the same item when their tables share an id, so a renamed table is
            // reported as changed in place, not removed and inserted.
            return this.oldList.get(oldPosition).getTable().getId() == this.newList.get(newPosition).getTable().getId();
        }

        // The payload is true when only the selection state of the same table changed.
        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {
            TableWithState oldItem = this.oldList.get(oldPosition);
            TableWithState newItem = this.newList.get(newPosition);
            // Always gives a boxed Boolean, never null; for example, the same table going from
            // unselected to selected gives true, while a change in the table itself gives false.
            return Objects.equals(oldItem.getTable(), newItem.getTable())
                    && oldItem.isSelected() != newItem.isSelected();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }
    }

    /**
     * Connects the support action mode to the presenter: share taps call onShareClick and any end
     * of the mode calls onCloseActionMode.
     */
    public static final class ActionModeCallback implements ActionMode.Callback {
        private final Function0<Unit> onShareClick;
        private final Function0<Unit> onCloseActionMode;

        public ActionModeCallback(Function0<Unit> onShareClick, Function0<Unit> onCloseActionModeBySystem) {
            this.onShareClick = onShareClick;
            this.onCloseActionMode = onCloseActionModeBySystem;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            // Only the share item does anything; other items are ignored.
            if (menuItem.getItemId() == R.id.action_share) {
                this.onShareClick.invoke();
            }
            // Returning false reports the click as not handled here, and the mode is not finished
            // by this method.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the mode ends, including when changeMode calls finish, so the
            // presenter hears about exit in both cases.
            this.onCloseActionMode.invoke();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflates the share menu into the mode; returning true lets the mode start.
            mode.getMenuInflater().inflate(R.menu.main_action_mode_menu, menu);
            return true;
        }
    }
}
