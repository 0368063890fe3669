/*
 * Screen that shows baskets as expandable rows and acts as the BasketView of a BasketPresenter,
 * which it reaches through a Moxy delegate. The presenter pushes data in through showBaskets and
 * requests feedback through the toast and dialog methods. User actions go back to the presenter:
 * row clicks, the clear menu item, and the delete or restore buttons in the dialogs. The router
 * and presenter fields are injected from outside and must be set before they are read. Views are
 * looked up through a cache that is cleared when the view is destroyed. The adapter is created in
 * onViewCreated, so calls made earlier find no adapter and do nothing.
 */
package app.basket.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import analytics.AnalyticsEventsKt;

import app.db.util.BasketEntity;
import navigation.Router;
import app.resources2.ResourceIds;
import app.ui.extensions.DialogUtilsKt;
import app.ui.extensions.FragmentExtKt;
import app.ui.extensions.ViewExtKt;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.screen.basket.BasketPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import moxy.MvpDelegate;
import moxy.ktx.MoxyKtxDelegate;

import kotlin.reflect.KProperty;

import kotlin.Unit;

/**
 * Screen with list of baskets inside. Contains list of baskets in format
 * of expandable views. List of items represents BasketWithChildren objects,
 * containing nested child records (list of items inside each basket)
 *
 * There is ability to move item into trash (delete). Deleted items can be
 * restored.
 * */
public final class BasketFragment extends BaseFragment implements BasketView {

    /**
     * Property descriptor for the delegated presenter; getPresenter passes element 0 to the
     * delegate.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(
                    new PropertyReference1Impl(
                            BasketFragment.class, "presenter", "getPresenter()Lcom/quaronix/listsformagazine/ui/screen/basket/BasketPresenter;", 0
                    )
            )
    };
    /**
     * Set from outside, for example by BasketInjector.setRouter. Read it through getRouter, which
     * throws if it was never set.
     */
    @Inject
    public Router router;
    /**
     * Not read directly by the delegate. PresenterProvider reads it only when invoked, so it may
     * be injected after construction.
     */
    @Inject
    public BasketPresenter basketPresenter;
    /**
     * Cache from view id to view, filled by getCachedView and emptied in onDestroyView.
     */
    public Map<Integer, View> views;
    /**
     * Null until onViewCreated. showBaskets and showDeleteAllDialog check for null and then skip
     * their work.
     */
    private BasketAdapter adapter;
    private final MoxyKtxDelegate presenterDelegate;

    //region init

    public BasketFragment() {
        super(R.layout.basket_activity);
        this.views = new LinkedHashMap<>();

        // Defers reading basketPresenter until the delegate invokes the provider, rather than
        // capturing the field while it is still unset in the constructor.
        final class PresenterProvider extends Lambda<BasketPresenter> implements Function0<BasketPresenter> {

            PresenterProvider() {
                super(0);
            }

            @Override
            public final BasketPresenter invoke() {
                return BasketFragment.this.getBasketPresenter();
            }
        }
        PresenterProvider presenterProvider = new PresenterProvider();

        MvpDelegate mvpDelegate = this.getMvpDelegate();
        Intrinsics.checkNotNullExpressionValue(mvpDelegate, "mvpDelegate");

        // The tag is the presenter class name plus ".presenter" and identifies this presenter
        // inside the MvpDelegate.
        String presenterTag = BasketPresenter.class.getName() + ".presenter";
        this.presenterDelegate = new MoxyKtxDelegate<>(mvpDelegate, presenterTag, presenterProvider);
    }

    /**
     * Gives the dialog builders access to the delegated presenter.
     */
    public static final BasketPresenter presenterOf(BasketFragment fragment) {
        return fragment.getPresenter();
    }

    private final BasketPresenter getPresenter() {
        // Every presenter call in this class goes through the delegate, never through the injected
        // field directly.
        return (BasketPresenter)this.presenterDelegate.getValue(this, delegatedProperties[0]);
    }

    //endregion

    //region view interface

        @Override
        public void showBaskets(List<BasketWithChildren> basketsWithChildren) {
            // The whole list is replaced and every row is rebound. If the view has not been
            // created yet, the adapter is null and the data is dropped.
            Intrinsics.checkNotNullParameter(basketsWithChildren, "basketsWithChildren");
            BasketAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.replaceItems(basketsWithChildren);
                adapter.notifyDataSetChanged();
            }
        }

        //region delete dialog

        @Override
        public void showDeleteCount(int count) {
            // The count selects the plural form, so 1 and 5 deleted lists get different wording.
            String countInfo = ViewExtKt.getQuantityText(this.requireContext(), R.plurals.basket_action_delete_list, count);
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Toast toast = Toast.makeText(activity, countInfo, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }

        @Override
        public void showDeleteAllDialog() {
            // Three outcomes: with no adapter nothing happens; with no items a toast says there is
            // nothing to delete; otherwise a bottom sheet asks for confirmation.
            // ConfirmDeleteDialogAction reads the adapter's items only when the user confirms.
            final BasketAdapter mAdapter = this.adapter;
            if (mAdapter == null) {
                return;
            }
            if (mAdapter.getItemCount() == 0) {
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Toast toast = Toast.makeText(activity, R.string.Just_list_nothing_to_delete, Toast.LENGTH_SHORT);
                toast.show();
                Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
            } else {
                Context context = this.getContext();
                if (context != null) {
                    DialogUtilsKt.createBottomDialog$default(
                            context,
                            R.layout.confirm_delete_dialog,
                            false,
                            new ConfirmDeleteDialogAction(mAdapter, this),
                            2,
                            null
                    );
                }
            }
        }

        @Override
        public void showDeleteDialog(BasketEntity basketEntity) {
            Intrinsics.checkNotNullParameter(basketEntity, "basketEntity");
            // Builds the per-basket action dialog. Both the delete and the restore button call the
            // presenter with the captured basket and then dismiss the dialog.
            final class DeleteDialogBuilder extends Lambda implements Function2 {

                DeleteDialogBuilder() {
                    super(2);
                }

                private static final void deleteClicked(BasketFragment this$0, BasketEntity basketEntity, AlertDialog dialog, View d) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(basketEntity, "$basketEntity");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    // The presenter is called before the dismiss, so the action runs even though
                    // the dialog closes right after.
                    BasketFragment.presenterOf(this$0).onDeleteClick(basketEntity);
                    dialog.dismiss();
                }

                private static final void restoreClicked(BasketFragment this$0, BasketEntity basketEntity, AlertDialog dialog, View it) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(basketEntity, "$basketEntity");
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    BasketFragment.presenterOf(this$0).onRestoreClicked(basketEntity);
                    dialog.dismiss();
                }

                public final void setupDialog(View $this$createDialogWithView, final AlertDialog dialog) {
                    Intrinsics.checkNotNullParameter($this$createDialogWithView, "$this$createDialogWithView");
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    TextView basketDeleteButton = (TextView) $this$createDialogWithView.findViewById(ResourceIds.basketActionDelete);
                    final BasketFragment deleteFragment = BasketFragment.this;
                    basketDeleteButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                        public final void onClick(View it) {
                            deleteClicked(deleteFragment, basketEntity, dialog, it);
                        }
                    }));
                    TextView basketRestoreButton = (TextView) $this$createDialogWithView.findViewById(ResourceIds.basketActionRestore);
                    final BasketFragment restoreFragment = BasketFragment.this;
                    basketRestoreButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                        public final void onClick(View it) {
                            restoreClicked(restoreFragment, basketEntity, dialog, it);
                        }
                    }));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    setupDialog((View) p1, (AlertDialog) p2);
                    return Unit.INSTANCE;
                }
            }

            // Inflates basket_action_list, then calls the builder with the inflated view and the
            // dialog so it can wire the two buttons.
            DialogUtilsKt.createDialogWithView$default(this, R.layout.basket_action_list, false, new DeleteDialogBuilder(), 2, null);
        }

        //endregion

        @Override
        public void showDeleted(BasketEntity basketEntity) {
            Intrinsics.checkNotNullParameter(basketEntity, "basketEntity");
            // The basket's name fills the placeholder in the message.
            String deletedText = this.getString(R.string.basket_deleted, basketEntity.getName());
            Intrinsics.checkNotNullExpressionValue(deletedText, "getString(R.string.baske\u2026leted, basketEntity.name)");
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Toast toast = Toast.makeText(activity, deletedText, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }

        @Override
        public void showRestored(BasketEntity basketEntity) {
            Intrinsics.checkNotNullParameter(basketEntity, "basketEntity");
            // Same pattern as showDeleted, using the restore message.
            String restoredText = this.getString(R.string.basket_restore, basketEntity.getName());
            Intrinsics.checkNotNullExpressionValue(restoredText, "getString(R.string.baske\u2026store, basketEntity.name)");
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Toast toast = Toast.makeText(activity, restoredText, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }

    //endregion

    //region life cycle

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.basket_menu, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is destroyed, so the next view hierarchy is never
        // served views from the old one.
        this.clearViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Up navigation exits through the router; clear asks the presenter to start delete-all;
        // info shows a long toast and records an analytics event. In every case the result comes
        // from super.
        switch(item.getItemId()) {
            case android.R.id.home:
                getRouter().exit();
                break;
            case R.id.basket_menu_clear:
                this.getPresenter().onDeleteAllClick();
                break;
            case R.id.basket_menu_info:
                {
                    Context context = this.getContext();
                    if (context != null) {
                        Toast toast = Toast.makeText(context, R.string.basket_delete_forever, Toast.LENGTH_LONG);
                        toast.show();
                        Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    }
                    // The event is recorded even when there is no context to show the toast.
                    AnalyticsEventsKt.trackInfo(Analytics.INSTANCE);
                    break;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The toolbar and options menu are set up only when the host is an AppCompatActivity.
        AppCompatActivity activity = FragmentExtKt.getAppCompatActivity(this);

        if (activity != null) {
            Toolbar toolbar = (Toolbar) view.findViewById(ResourceIds.toolbar);
            activity.setSupportActionBar(toolbar);

            ActionBar appBar = activity.getSupportActionBar();
            if (appBar != null) {
                appBar.setDisplayHomeAsUpEnabled(true);
            }
            this.setHasOptionsMenu(true);
        }

        // Uses the cache, which was cleared in onDestroyView, so the lookup runs against the new
        // view.
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(ResourceIds.basketList);

        Context context = recyclerView.getContext();
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Each new view gets a fresh adapter, and item clicks go to the presenter's onBasketClick.
        this.adapter = new BasketAdapter(new BasketItemClickHandler(this.getPresenter()));
        recyclerView.setAdapter(this.adapter);
        // setHasFixedSize tells RecyclerView its own size does not change when adapter content
        // changes. Turning off nested scrolling keeps the list out of nested-scroll handling with
        // its parents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    //endregion

    public final BasketPresenter getBasketPresenter() {
        // Returns the injected presenter. If injection has not run,
        // throwUninitializedPropertyAccessException is called with the field name.
        BasketPresenter presenter = this.basketPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("basketPresenter");
        return null;
    }

    /**
     * Same pattern as getBasketPresenter: it throws with the field name when the router was never
     * injected.
     */
    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    @Override
    public void clearViews() {
        this.views.clear();
    }

    /**
     * On a cache miss the view is searched in the root view. Only views that are found get cached.
     * Null is returned when there is no root view, before the view exists or after it is
     * destroyed, or when the id is not in the layout. Misses are not cached, so a later call
     * searches again.
     */
    public View getCachedView(int id) {
        Map<Integer, View> views = this.views;
        View cachedView = views.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView != null) {
                cachedView = rootView.findViewById(id);
                if (cachedView != null) {
                    views.put(id, cachedView);
                    return cachedView;
                }
            }

            cachedView = null;
        }

        return cachedView;
    }
}
