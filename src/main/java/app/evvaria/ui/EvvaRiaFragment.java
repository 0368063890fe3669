/*
 * Shows one list's items in a RecyclerView and acts as the view side of EvvaRiaPresenter. User
 * input from the toolbar, bottom-bar buttons, item clicks, drags and dialogs is forwarded to the
 * presenter, and the presenter calls back through the ListView methods to update items, sort,
 * title, action mode and dialogs. Factory.create stores the table id, and PresenterInit reads it
 * when the presenter delegate asks for a presenter. onViewCreated builds the adapter, layout
 * manager and button wiring. onDestroyView drops them and clears the view cache, so callbacks that
 * null-check the adapter or action mode do nothing afterwards. changeMode swaps the two bottom
 * bars and the action mode together, and the drag touch helper is created only once drag-and-drop
 * sort is shown.
 */
package app.evvaria.ui;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import analytics.AnalyticsEventsKt;
import analytics.Screen;

import animation.ViewAnimations;

import app.copy.DialogsKt;
import app.copy.FragmentArgumentsKt;

import app.list.ItemsUtils;
import app.list.SortOrder;
import app.list.SortState;
import app.list.SortUtilsKt;
import app.list.TableWithState;

import app.resources2.ResourceIds;

import app.sheetlist.CheckedSwipeCallback;

import app.ui.extensions.AppReviewKt;
import app.ui.extensions.DialogUtilsKt;
import app.ui.extensions.FragmentExtKt;
import app.ui.extensions.FragmentToastKt;
import app.ui.extensions.RecyclerViewExtKt;
import app.ui.extensions.ResourceExtKt;
import app.ui.extensions.ShareUtilsKt;
import app.ui.extensions.ToolbarUtils;
import app.ui.extensions.ViewExtKt;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.interactor.ReviewCounter;
import com.quaronix.listsformagazine.ui.FontSettings;
import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;
import com.quaronix.listsformagazine.widget.AppWidgetExtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import moxy.MvpDelegate;
import moxy.ktx.MoxyKtxDelegate;

import navigation.Router;

import screens.EditJustListScreen;

import app.lists.view.UndoSnackbar;

public final class EvvaRiaFragment extends InjectableFragment implements ListView {

	// Property references for the delegated presenter and currentTableId
	static final KProperty<Object>[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(EvvaRiaFragment.class, "presenter", "getPresenter()Lcom/quaronix/listsformagazine/ui/screen/just_list/EvvaRiaPresenter;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(EvvaRiaFragment.class, "currentTableId", "getCurrentTableId()J", 0))};

	/**
	 * Id-to-view cache filled by findCachedView. It is cleared when the view is destroyed;
	 * otherwise it would hand out views of the old hierarchy.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap();

	/**
	 * The presenter is obtained through this delegate under the tag built in the constructor.
	 * PresenterInit is the factory it is given, and it reads the table id when called.
	 */
	private final MoxyKtxDelegate presenterDelegate;

	/**
	 * Injected; it must be set before the presenter is first created, or getPresenterFactory
	 * throws.
	 */
	@Inject
	public PresenterProvider presenterFactory;

	@Inject
	public ReviewCounter reviewManager;

	@Inject
	public Router router;

	/**
	 * Delegate behind currentTableId, created by fragmentArgument(). Factory.create writes it
	 * right after construction, and both the presenter factory and the transition name read it.
	 */
	private final ReadWriteProperty tableIdDelegate;


	/**
	 * Support action mode started by changeMode(true). updateSelectedCount writes its title, and
	 * onDestroyView nulls it.
	 */
	private ActionMode actionMode;


	/**
	 * Created in onViewCreated and nulled in onDestroyView. updateItems, updateSort and the drag
	 * setup skip their work while it is null.
	 */
	private ItemListAdapter adapter;


	/**
	 * Resource id of the selected font, read in onViewCreated and handed to the adapter. It stays
	 * null before that.
	 */
	private Integer fontRes;


	/**
	 * Lives only as long as the view; it is handed to the recycler and to the auto-scroll setup.
	 */
	private LinearLayoutManager layoutManager;


	/**
	 * The current cross-fade between the bottom bars, kept so the next swap or onDestroyView can
	 * cancel it.
	 */
	private AnimatorSet editModeAnimator;


	/**
	 * Null until the first DRAG_AND_DROP sort with an adapter, and null again after onDestroyView;
	 * while it is null, startDragging does nothing.
	 */
	private ItemTouchHelper itemTouchHelper;


	/**
	 * Static creator that attaches the table id to a new fragment.
	 */
	public static final Factory Companion = new Factory(null);


	public EvvaRiaFragment() {
		super(R.layout.just_list_activity);
		final class PresenterInit extends Lambda<EvvaRiaPresenter> implements Function0<EvvaRiaPresenter> {
			PresenterInit() {
				super(0);
			}

			@Override
			public final EvvaRiaPresenter invoke() {
				// Reads the table id at creation time, so Factory.create must already have set it
				// when the presenter is first requested.
				return EvvaRiaFragment.this.getPresenterFactory().providePresenter(getCurrentTableId(EvvaRiaFragment.this));
			}
		}
		PresenterInit presenterInit = new PresenterInit();
		MvpDelegate mvpDelegate = getMvpDelegate();
		Intrinsics.checkNotNullExpressionValue(mvpDelegate, "mvpDelegate");
		// Gives "<fully qualified EvvaRiaPresenter name>.presenter", the key of this presenter
		// inside mvpDelegate.
		String presenterTag = EvvaRiaPresenter.class.getName() + ".presenter";
		this.presenterDelegate = new MoxyKtxDelegate(mvpDelegate, presenterTag, presenterInit);
		this.tableIdDelegate = FragmentArgumentsKt.fragmentArgument();
	}


	/**
	 * Writes through propertyDelegates[1], the currentTableId property reference.
	 */
	private final void setCurrentTableIdValue(long j) {
		this.tableIdDelegate.setValue(this, propertyDelegates[1], j);
	}



	/**
	 * Static bridge that lets Factory.create reach the private setter.
	 */
	public static final void setCurrentTableId(EvvaRiaFragment evvaRiaFragment, long j) {
		evvaRiaFragment.setCurrentTableIdValue(j);
	}


	/**
	 * Swaps the two bottom bars. The first view is the bar for the requested mode: bottomActionBar
	 * when actionMode is true, bottomBar otherwise. A running fade is cancelled first so two
	 * animations never drive the same views.
	 */
	private final void setBottomBarActionMode(boolean actionMode) {
		AnimatorSet animatorSet = this.editModeAnimator;
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		ConstraintLayout view = actionMode ? (ConstraintLayout) findCachedView(ResourceIds.bottomActionBar) : (ConstraintLayout) findCachedView(ResourceIds.bottomBar);
		Intrinsics.checkNotNullExpressionValue(view, actionMode ? "bottomActionBar" : "bottomBar");
		ConstraintLayout view2 = actionMode ? (ConstraintLayout) findCachedView(ResourceIds.bottomBar) : (ConstraintLayout) findCachedView(ResourceIds.bottomActionBar);
		Intrinsics.checkNotNullExpressionValue(view2, actionMode ? "bottomBar" : "bottomActionBar");
		// The returned set is stored so the next swap or onDestroyView can cancel it.
		this.editModeAnimator = ViewAnimations.crossFadeDefaults(view, view2, 0L, 4, null);
	}


	/**
	 * Reads through propertyDelegates[1] and unboxes the value as a Number into a long.
	 */
	private final long getCurrentTableIdValue() {
		return ((Number) this.tableIdDelegate.getValue(this, propertyDelegates[1])).longValue();
	}


	/**
	 * Resolves the presenter through propertyDelegates[0]. The click handlers reach it here or
	 * through the static getPresenter.
	 */
	private final EvvaRiaPresenter presenter() {
		return (EvvaRiaPresenter) this.presenterDelegate.getValue(this, propertyDelegates[0]);
	}


	/**
	 * Called once, from setupButtons. A second call would inflate just_list_menu again and add its
	 * items a second time.
	 */
	private final void setupToolbar() {
		Toolbar toolbar = (Toolbar) findCachedView(ResourceIds.evvaRiaToolbar);
		toolbar.inflateMenu(R.menu.just_list_menu);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View view) {
				EvvaRiaFragment.onNavigationClick(EvvaRiaFragment.this, view);
			}
		});
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

			@Override
			public final boolean onMenuItemClick(MenuItem it) {
				return EvvaRiaFragment.onToolbarMenuItemClick(EvvaRiaFragment.this, it);
			}
		});
	}



	/**
	 * The back arrow leaves the screen through the router.
	 */
	private static final void onNavigationClick(final EvvaRiaFragment evvaRiaFragment, View view) {
		Intrinsics.checkNotNullParameter(evvaRiaFragment, "this$0");
		evvaRiaFragment.getRouter().exit();
	}



	private static final boolean onToolbarMenuItemClick(final EvvaRiaFragment evvaRiaFragment, MenuItem menuItem) {
		Intrinsics.checkNotNullParameter(evvaRiaFragment, "this$0");
		// android.R.id.home exits just like the back arrow; the three menu ids are forwarded to
		// the presenter.
		if (menuItem.getItemId() != android.R.id.home) {
			switch (menuItem.getItemId()) {
				case R.id.just_list_action_share:
					evvaRiaFragment.presenter().onShareClick();
					break;
				case R.id.just_list_paste:
					evvaRiaFragment.presenter().onPasteClick();
					break;
				case R.id.just_list_widget:
					evvaRiaFragment.presenter().onAddWidgetClick();
					break;
			}
		} else {
			evvaRiaFragment.getRouter().exit();
		}
		// Returns true for every item, unknown ids included, so each click is reported as handled.
		return true;
	}


	/**
	 * Wires each bottom-bar button to its presenter call, then sets up the toolbar.
	 */
	private final void setupButtons() {
		ImageView view = (ImageView) findCachedView(ResourceIds.evvaRiaEditItemBtn);
		Intrinsics.checkNotNullExpressionValue(view, "evvaRiaEditItemBtn");
		final class EditItemClick extends Lambda implements Function1 {
			EditItemClick() {
				super(1);
			}

			public final void onClick(View view) {
				Intrinsics.checkNotNullParameter(view, "it");
				EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onEditItemClick();
			}

			@Override
			public Object invoke(Object v0) {
				onClick((View) v0);
				return Unit.INSTANCE;
			}
		}
		// setOnClickAction takes a Kotlin one-argument function. The seven buttons here all follow
		// this pattern, each with a different presenter call.
		ViewExtKt.setOnClickAction(view, new EditItemClick());

		ImageView view2 = (ImageView) findCachedView(ResourceIds.evvaRiaDeleteBtn);
		Intrinsics.checkNotNullExpressionValue(view2, "evvaRiaDeleteBtn");
		final class DeleteClick extends Lambda implements Function1 {
			DeleteClick() {
				super(1);
			}

			public final void onClick(View view) {
				Intrinsics.checkNotNullParameter(view, "it");
				// evvaRiaDeleteBtn calls onDeleteSelectedClick, while evvaRiaDeleteCheckedBtn
				// below calls onDeleteClick.
				EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onDeleteSelectedClick();
			}

			@Override
			public Object invoke(Object v0) {
				onClick((View) v0);
				return Unit.INSTANCE;
			}
		}
		ViewExtKt.setOnClickAction(view2, new DeleteClick());

		ImageView view3 = (ImageView) findCachedView(ResourceIds.evvaRiaAddBtn);
		Intrinsics.checkNotNullExpressionValue(view3, "evvaRiaAddBtn");
		final class AddClick extends Lambda implements Function1 {
			AddClick() {
				super(1);
			}

			public final void onClick(View view) {
				Intrinsics.checkNotNullParameter(view, "it");
				EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onAddClick();
			}

			@Override
			public Object invoke(Object v0) {
				onClick((View) v0);
				return Unit.INSTANCE;
			}
		}
		ViewExtKt.setOnClickAction(view3, new AddClick());

		ImageView view4 = (ImageView) findCachedView(ResourceIds.evvaRiaDeleteCheckedBtn);
		Intrinsics.checkNotNullExpressionValue(view4, "evvaRiaDeleteCheckedBtn");
		final class DeleteCheckedClick extends Lambda implements Function1 {
			DeleteCheckedClick() {
				super(1);
			}

			public final void onClick(View view) {
				Intrinsics.checkNotNullParameter(view, "it");
				EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onDeleteClick();
			}

			@Override
			public Object invoke(Object v0) {
				onClick((View) v0);
				return Unit.INSTANCE;
			}
		}
		ViewExtKt.setOnClickAction(view4, new DeleteCheckedClick());

		ImageView view5 = (ImageView) findCachedView(ResourceIds.evvaRiaSortBtn);
		Intrinsics.checkNotNullExpressionValue(view5, "evvaRiaSortBtn");
		final class SortClick extends Lambda implements Function1 {
			SortClick() {
				super(1);
			}

			public final void onClick(View view) {
				Intrinsics.checkNotNullParameter(view, "it");
				EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).showSortOptions();
			}

			@Override
			public Object invoke(Object v0) {
				onClick((View) v0);
				return Unit.INSTANCE;
			}
		}
		ViewExtKt.setOnClickAction(view5, new SortClick());

		ImageView view6 = (ImageView) findCachedView(ResourceIds.evvaRiaWriteBtn);
		Intrinsics.checkNotNullExpressionValue(view6, "evvaRiaWriteBtn");
		final class WriteClick extends Lambda implements Function1 {
			WriteClick() {
				super(1);
			}

			public final void onClick(View view) {
				Intrinsics.checkNotNullParameter(view, "it");
				EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onEditClick();
			}

			@Override
			public Object invoke(Object v0) {
				onClick((View) v0);
				return Unit.INSTANCE;
			}
		}
		ViewExtKt.setOnClickAction(view6, new WriteClick());

		ImageView view7 = (ImageView) findCachedView(ResourceIds.evvaRiaCopyBtn);
		Intrinsics.checkNotNullExpressionValue(view7, "evvaRiaCopyBtn");
		final class CopyClick extends Lambda implements Function1 {
			CopyClick() {
				super(1);
			}

			public final void onClick(View view) {
				Intrinsics.checkNotNullParameter(view, "it");
				EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onCopyClick();
			}

			@Override
			public Object invoke(Object v0) {
				onClick((View) v0);
				return Unit.INSTANCE;
			}
		}
		ViewExtKt.setOnClickAction(view7, new CopyClick());
		// The toolbar is wired after the buttons, still within onViewCreated.
		setupToolbar();
	}

	@Override
	public void showEditEvvaRia(long id, long fromList) {
		// EditJustListScreen takes fromList first and id second, the reverse of this method's
		// parameter order.
		getRouter().navigateTo(new EditJustListScreen(fromList, id));
	}

	@Override
	public void showSortDialog(List<? extends SortOrder> sortNames, SortOrder currentSort, boolean showDragNDrop) {
		Intrinsics.checkNotNullParameter(sortNames, "sortNames");
		Intrinsics.checkNotNullParameter(currentSort, "currentSort");
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		// SortState receives the offered orders and the drag-and-drop flag, boxed as a Boolean.
		final SortState sortState = new SortState(sortNames, Boolean.valueOf(showDragNDrop), context);
		// indexOf gives -1 when currentSort is not in sortNames; the first option is then
		// preselected.
		sortState.setSelectedIndex(Math.max(sortNames.indexOf(currentSort), 0));
		// Without a context the dialog is not shown and the call is dropped.
		Context it = getContext();
		if (it != null) {
			final class SortDialogAction extends Lambda implements Function0 {

				public final void sortChanged() {
					// The selection is read from sortState when the dialog action runs, so it
					// reflects the user's choice, not the preselected index.
					EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onSortChanged(sortState.getSelectedName(), sortState.getAscending());
					AnalyticsEventsKt.trackSortChange(Analytics.INSTANCE, Screen.JUST_LIST, sortState.getSelectedItem(), sortState.getAscending());
				}

				SortDialogAction() {
					super(0);
				}

				@Override
				public Object invoke() {
					sortChanged();
					return Unit.INSTANCE;
				}
			}
			DialogsKt.showSortDialog(it, sortState, false, new SortDialogAction());
		}
	}

	@Override
	public void showLink(String url) {
		Intrinsics.checkNotNullParameter(url, "url");
		// The toast comes before the context check, so it is attempted even when the URL cannot be
		// opened.
		FragmentToastKt.showToastRes(this, R.string.just_list_open_link);
		Context it = getContext();
		if (it != null) {
			ShareUtilsKt.openUrl(it, url);
		}
	}

	@Override
	public void updateAllWidgets() {
		Context context = getContext();
		if (context != null) {
			AppWidgetExtKt.sendUpdateBroadcast$default(context, null, 1, null);
		}
	}

	@Override
	public void updateSort(SortOrder sortName, boolean showDragNDrop) {
		Intrinsics.checkNotNullParameter(sortName, "sortName");
		ItemListAdapter itemListAdapter = this.adapter;
		if (itemListAdapter != null) {
			// The showDragNDrop flag decides whether the adapter is selectable, whatever sort is
			// chosen.
			itemListAdapter.setSelectable(showDragNDrop);
		}
		TextView view = (TextView) findCachedView(ResourceIds.evvaRiaSortName);
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		view.setText(SortUtilsKt.createSortHandler(sortName, context).getLabel());
		// The touch helper is built once, on the first DRAG_AND_DROP sort while an adapter exists.
		// Later calls keep the helper already attached, and a call without an adapter is retried
		// on the next DRAG_AND_DROP update.
		if (sortName == SortOrder.DRAG_AND_DROP && this.itemTouchHelper == null) {
			ItemListAdapter itemListAdapter2 = this.adapter;
			if (itemListAdapter2 != null) {
				// CheckedSwipeCallback works on the adapter, so this must run after onViewCreated
				// has created it.
				ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new CheckedSwipeCallback(itemListAdapter2));
				this.itemTouchHelper = itemTouchHelper;
				itemTouchHelper.attachToRecyclerView((RecyclerView) findCachedView(ResourceIds.evvaRiaRecycler));
			}
		}
	}

	@Override
	public void showEditItemDialog(final TableEntity item) {
		Intrinsics.checkNotNullParameter(item, "item");

		Context it = getContext();
		if (it != null) {
			final class EditNameResult extends Lambda implements Function1 {
				EditNameResult() {
					super(1);
				}

				public final void onResult(String str) {
					Intrinsics.checkNotNullParameter(str, "it");
					// item is the entity the dialog was opened for; str is the name returned by
					// the dialog.
					EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).onEditItemName(item, str);
				}

				@Override
				public Object invoke(Object v0) {
					onResult((String) v0);
					return Unit.INSTANCE;
				}
			}
			DialogsKt.showEditItemDialog(it, item, new EditNameResult());
		}
	}

	@Override
	public void scrollToTop() {
		((RecyclerView) findCachedView(ResourceIds.evvaRiaRecycler)).scrollToPosition(0);
	}

	@Override
	public void showNothingToDelete() {
		FragmentToastKt.showToastRes(this, R.string.Just_list_nothing_to_delete);
	}

	@Override
	public void showConfirmDialog(int count) {
		Context it = getContext();
		if (it != null) {
			// DeleteDialogBinder receives the count for its plural description and this fragment
			// for presenter access.
			DialogUtilsKt.createBottomDialogWithView$default(it, R.layout.confirm_delete_dialog, false, new DeleteDialogBinder(count, this), 2, null);
		}
	}

	@Override
	public void updateItems(List<TableWithState> items) {
		Intrinsics.checkNotNullParameter(items, "items");
		ItemListAdapter itemListAdapter = this.adapter;
		// Before onViewCreated or after onDestroyView there is no adapter, and the update is
		// dropped.
		if (itemListAdapter == null) {
			return;
		}
		List<TableWithState> oldItems = itemListAdapter.getItems();
		// The diff compares the adapter's current list with the new one before setItems replaces
		// it; in the other order the new list would be diffed against itself.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TableDiffCallback(oldItems, items));
		Intrinsics.checkNotNullExpressionValue(diffResult, "items: List<TableWithSta\u2026\n            }\n        })");
		// Copies the items into a new ArrayList, so the adapter does not hold the caller's list
		// object.
		ArrayList newItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			TableWithState itWithState = (TableWithState) iterator.next();
			newItems.add(itWithState);
		}
		itemListAdapter.setItems(newItems);
		// Dispatch comes after setItems, so the adapter binds from the new list when the change
		// notifications arrive.
		diffResult.dispatchUpdatesTo(itemListAdapter);
	}

	@Override
	public void showNothingToShare() {
		FragmentToastKt.showToastRes(this, R.string.Just_list_nothing_to_share);
	}

	@Override
	public void changeMode(boolean isActionModeEnabled) {
		// The bottom bars swap in both directions; only entering the mode starts an action mode.
		setBottomBarActionMode(isActionModeEnabled);
		if (isActionModeEnabled) {
			AppCompatActivity it = FragmentExtKt.getAppCompatActivity(this);
			// Without an AppCompatActivity, actionMode stays null, and updateSelectedCount then
			// does nothing.
			this.actionMode = it == null ? null : it.startSupportActionMode(new ActionModeCallback(new ShareSelectedRef(presenter()), new CloseActionModeRef(presenter())));
			return;
		}
		ActionMode actionMode = this.actionMode;
		if (actionMode != null) {
			// finish() leads to ActionModeCallback.onDestroyActionMode, so the presenter's
			// onCloseActionModeBySystem runs here as well.
			actionMode.finish();
		}
	}

	@Override
	public void clearBindings() {
		// Empties the view cache, so later lookups search the current view again.
		this.viewCache.clear();
	}

	@Override
	public void updateEditBtn(boolean editHidden) {
		((View) findCachedView(ResourceIds.evvaRiaEditItemBtn).getParent()).setVisibility(!editHidden ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void showRemovedList(List<TableWithState> removedList) {
		Intrinsics.checkNotNullParameter(removedList, "removedList");
		ConstraintLayout view = (ConstraintLayout) findCachedView(ResourceIds.evvaRiaContainer);
		Intrinsics.checkNotNullExpressionValue(view, "evvaRiaContainer");
		// A controller is built for each removal, bound to the container view and to the
		// presenter's onUndoClick.
		UndoController undoController = new UndoController(view, new UndoClickRef(presenter()));
		// Removed rows are converted to entities, and onUndoClick receives that same list if undo
		// is tapped.
		undoController.show(ItemsUtils.toEntities(removedList));
	}

	@Override
	public void startDragging(int position) {
		// Only positions currently laid out have a view holder. For other positions, or without a
		// touch helper, no drag starts.
		RecyclerView.ViewHolder viewHolder = ((RecyclerView) findCachedView(ResourceIds.evvaRiaRecycler)).findViewHolderForAdapterPosition(position);
		if (viewHolder != null) {
			ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
			if (itemTouchHelper != null) {
				itemTouchHelper.startDrag(viewHolder);
			}
		}
	}

	@Override
	public void shareText(String textForShare) {
		Intrinsics.checkNotNullParameter(textForShare, "textForShare");
		ShareUtilsKt.shareTextFromFragment(this, textForShare);
	}

	@Override
	public void updateSelectedCount(int count) {
		ActionMode it = this.actionMode;
		if (it != null) {
			// stringPlus joins the string and the count with no separator; for a count of 3, "3"
			// is appended directly to the resource text.
			it.setTitle(Intrinsics.stringPlus(getString(R.string.activity_main_choose), Integer.valueOf(count)));
		}
	}

	@Override
	public void updateTitle(String title) {
		Intrinsics.checkNotNullParameter(title, "title");
		Toolbar toolbar = (Toolbar) findCachedView(ResourceIds.evvaRiaToolbar);
		if (toolbar != null) {
			toolbar.setTitle(title);
		}
		Toolbar view = (Toolbar) findCachedView(ResourceIds.evvaRiaToolbar);
		Intrinsics.checkNotNullExpressionValue(view, "evvaRiaToolbar");
		ToolbarUtils.styleTitle(view);
	}

	// Looks a view up once and keeps it in the cache by id
	public View findCachedView(int i) {
		View viewFindViewById;
		Map<Integer, View> map = this.viewCache;
		View view = map.get(Integer.valueOf(i));
		// On a miss the view is looked up in the current hierarchy. Null results (no view yet, or
		// an unknown id) are not cached, so a later call tries again.
		if (view == null) {
			View view2 = getView();
			if (view2 == null || (viewFindViewById = view2.findViewById(i)) == null) {
				view = null;
			} else {
				map.put(Integer.valueOf(i), viewFindViewById);
				view = viewFindViewById;
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// References tied to the old view are cleared, so nothing holds the destroyed views,
		// adapter or helper once the view is gone.
		this.actionMode = null;
		this.adapter = null;
		this.layoutManager = null;
		AnimatorSet animatorSet = this.editModeAnimator;
		if (animatorSet != null) {
			// Cancelling the running fade stops it from animating views that are being destroyed.
			animatorSet.cancel();
		}
		this.editModeAnimator = null;
		this.itemTouchHelper = null;
		super.onDestroyView();
		clearBindings();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the counter allows it, the review flow is shown and the new-list count is reset;
		// the reset happens even if there is no activity.
		if (getReviewManager().canRequestReview()) {
			FragmentActivity it = getActivity();
			if (it != null) {
				AppReviewKt.showAppReview(it);
			}
			getReviewManager().resetNewListCount();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// The enter transition waits until the view's first pre-draw, when PostponedEnterRunnable
		// starts it.
		postponeEnterTransition();
		Intrinsics.checkNotNullExpressionValue(OneShotPreDrawListener.add(view, new PostponedEnterRunnable(view, this)), "View.doOnPreDraw(\n    cr\u2026dd(this) { action(this) }");
		// The transition name is formatted from a string resource and the table id, so each list
		// gets its own name.
		view.setTransitionName(ResourceExtKt.getFormattedString(view, R.string.just_list_transition_name, getCurrentTableIdValue()));
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		// The font is read before the adapter is built, because the adapter takes it in its
		// constructor.
		this.fontRes = new FontSettings(context).getSelectedFont().getResId();
		setupButtons();
		// Each reference forwards one adapter event to one presenter method: click, long click,
		// move and drag stop.
		ItemClickRef onItemClick = new ItemClickRef(presenter());

		LongItemClickRef onLongItemClick = new LongItemClickRef(presenter());

		ItemMoveRef onItemMove = new ItemMoveRef(presenter());

		StopDragRef onStopDrag = new StopDragRef(presenter());

		this.adapter = new ItemListAdapter(onItemClick, onLongItemClick, onItemMove, onStopDrag, this.fontRes);

		RecyclerView $this$with = (RecyclerView) findCachedView(ResourceIds.evvaRiaRecycler);
		$this$with.setHasFixedSize(true);
		$this$with.setNestedScrollingEnabled(false);
		$this$with.setAdapter(this.adapter);
		Context context2 = $this$with.getContext();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context2);

		this.layoutManager = linearLayoutManager;
		$this$with.setLayoutManager(linearLayoutManager);
		ItemListAdapter itemListAdapter = this.adapter;
		if (itemListAdapter != null) {
			Intrinsics.checkNotNullExpressionValue($this$with, "this");
			final class DraggingCheck extends Lambda<Boolean> implements Function0<Boolean> {
				DraggingCheck() {
					super(0);
				}

				@Override
				public final Boolean invoke() {
					return EvvaRiaFragment.getPresenter(EvvaRiaFragment.this).isDragging();
				}
			}
			// Auto-scroll gets the adapter, the layout manager and the recycler, plus a check that
			// returns presenter.isDragging() when invoked.
			RecyclerViewExtKt.setupAutoScroll(itemListAdapter, linearLayoutManager, $this$with, new DraggingCheck());
		}
	}


	/**
	 * Throws UninitializedPropertyAccessException if injection has not happened yet; the return
	 * after that call is never reached.
	 */
	public final PresenterProvider getPresenterFactory() {
		PresenterProvider presenterProvider = this.presenterFactory;
		if (presenterProvider != null) {
			return presenterProvider;
		}
		Intrinsics.throwUninitializedPropertyAccessException("evvaRiaPresenterFactory");
		return null;
	}


	public final ReviewCounter getReviewManager() {
		ReviewCounter reviewCounter = this.reviewManager;
		if (reviewCounter != null) {
			return reviewCounter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
		return null;
	}


	public final Router getRouter() {
		Router router = this.router;
		if (router != null) {
			return router;
		}
		Intrinsics.throwUninitializedPropertyAccessException("router");
		return null;
	}

	@Override
	public void showAddItemDialog(boolean isAddToTop) {
		Context it = getContext();
		if (it != null) {
			DialogsKt.showAddItemDialog(it, isAddToTop, new ItemAddedRef(presenter()), new WhereChangedRef(presenter()));
		}
	}


	/**
	 * Bridges the support action mode to two callbacks: the share menu item and the end of the
	 * mode.
	 */
	public static final class ActionModeCallback implements ActionMode.Callback {

		private final Function0<Unit> onShareSelectedClick;
		private final Function0<Unit> onCloseActionModeBySystem;

		public ActionModeCallback(Function0<Unit> onShareSelectedClick, Function0<Unit> onCloseActionModeBySystem) {

			Intrinsics.checkNotNullParameter(onShareSelectedClick, "onShareSelectedClick");
			Intrinsics.checkNotNullParameter(onCloseActionModeBySystem, "onCloseActionModeBySystem");

			this.onShareSelectedClick = onShareSelectedClick;
			this.onCloseActionModeBySystem = onCloseActionModeBySystem;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			Intrinsics.checkNotNullParameter(mode, "mode");
			Intrinsics.checkNotNullParameter(item, "item");
			if (item.getItemId() == R.id.action_share) {
				this.onShareSelectedClick.invoke();
			}
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			Intrinsics.checkNotNullParameter(mode, "mode");
			// Runs whenever the mode ends, including when changeMode(false) calls finish.
			this.onCloseActionModeBySystem.invoke();
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			Intrinsics.checkNotNullParameter(mode, "mode");
			Intrinsics.checkNotNullParameter(menu, "menu");
			return true;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			Intrinsics.checkNotNullParameter(mode, "mode");
			Intrinsics.checkNotNullParameter(menu, "menu");
			// Returning true after inflating main_action_mode_menu lets the mode start with that
			// menu.
			mode.getMenuInflater().inflate(R.menu.main_action_mode_menu, menu);
			return true;
		}
	}


	public static final class Factory {
		private Factory() {
		}

		public Factory(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		/**
		 * Sets the table id before returning, which the presenter factory and the transition name
		 * rely on.
		 */
		public final EvvaRiaFragment create(long tableId) {
			EvvaRiaFragment fragment = new EvvaRiaFragment();
			EvvaRiaFragment.setCurrentTableId(fragment, tableId);
			return fragment;
		}
	}

	public static final long getCurrentTableId(EvvaRiaFragment $this) {
		return $this.getCurrentTableIdValue();
	}

	/**
	 * Static accessor used by the local lambda classes and by DeleteDialogBinder.
	 */
	public static final EvvaRiaPresenter getPresenter(EvvaRiaFragment $this) {
		return $this.presenter();
	}

	/**
	 * Shows an undo snackbar for removed entities; if undo is tapped, it hands the same list back
	 * through onUndoClick.
	 */
	public static final class UndoController {
		private boolean isUndoing;
		private final View view;
		private final Function1<List<TableEntity>, Unit> onUndoClick;

		public UndoController(View view, Function1<? super List<TableEntity>, Unit> onUndoClick) {
			Intrinsics.checkNotNullParameter(view, "view");
			Intrinsics.checkNotNullParameter(onUndoClick, "onUndoClick");
			this.view = view;
			// The unchecked cast drops the wildcard so that invoke can pass the removed list back.
			this.onUndoClick = (Function1<List<TableEntity>, Unit>) (Function1) onUndoClick;
		}

		public static final Function1 getOnUndoClick(UndoController $this) {
			return $this.onUndoClick;
		}

		public static final void setUndoing(UndoController $this, boolean z) {
			$this.isUndoing = z;
		}

		public final void show(final List<TableEntity> removedList) {
			Intrinsics.checkNotNullParameter(removedList, "removedList");

			Context context = this.view.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "context");
			final class UndoAction extends Lambda implements Function0 {
				UndoAction() {
					super(0);
				}

				public final void undoClicked() {
					// The undo event is tracked before isUndoing is set and before the callback
					// runs.
					AnalyticsEventsKt.trackUndo(Analytics.INSTANCE, Screen.JUST_LIST);
					UndoController.setUndoing(UndoController.this, true);
					UndoController.getOnUndoClick(UndoController.this).invoke(removedList);
				}

				@Override
				public Object invoke() {
					undoClicked();
					return Unit.INSTANCE;
				}
			}
			UndoSnackbar undoSnackbar = new UndoSnackbar(context);
			int size = removedList.size();
			// The number of removed entities is the plural quantity for the snackbar title.
			UndoSnackbar.showUndo$default(undoSnackbar, size, R.plurals.just_list_undo_snack_bar_title, new UndoAction(), null, 8, null);
		}
	}

}
