/*
 * Fills the bottom-sheet dialog that confirms deleting every basket. It hides the checkbox, writes
 * a plural description from the adapter's item count and wires two buttons. Confirm collects the
 * basket of every current adapter item, passes that list to the presenter's
 * onConfirmDeleteAllClicked and dismisses the dialog. Cancel only dismisses it. The dialog helper
 * calls invoke with the inflated view and the dialog.
 */
package app.basket.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.db.util.BasketEntity;
import app.resources2.ResourceIds;
import app.ui.extensions.DialogUtilsKt;
import app.ui.extensions.ViewExtKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.screen.basket.BasketPresenter;
import com.quaronix.listsformagazine.ui.view.ScaledButton;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

final class ConfirmDeleteDialogAction extends Lambda implements Function2 {
    /**
     * The adapter is read twice: for the count when the dialog is built, and for the items when
     * the user confirms.
     */
    final BasketAdapter adapter;
    final BasketFragment fragment;

    ConfirmDeleteDialogAction(BasketAdapter adapter, BasketFragment fragment) {
        super(2);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    /**
     * Items are read at click time, so the list sent to the presenter matches what the adapter
     * holds when the user confirms. collectionSizeOrDefault uses the collection's size as the
     * initial capacity, or 10 when the items are only an Iterable. Only the parent BasketEntity of
     * each row is sent, not its children.
     */
    private static final void confirmDeletion(BasketFragment this$0, BasketAdapter $adapter, BottomSheetDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($adapter, "$mAdapter");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        BasketPresenter presenter = BasketFragment.presenterOf(this$0);

        Iterable items = $adapter.getItems();
        ArrayList<BasketEntity> baskets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (BasketWithChildren basketWithChildren : (Iterable<BasketWithChildren>) items) {
            baskets.add(basketWithChildren.getBasket());
        }

        presenter.onConfirmDeleteAllClicked(baskets);
        dialog.dismiss();
    }

    private static final void dismissDialog(BottomSheetDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    public final void setupDialog(View $this$createBottomDialogWithView, final BottomSheetDialog dialog) {
        Intrinsics.checkNotNullParameter($this$createBottomDialogWithView, "$this$createBottomDialogWithView");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        CheckBox neverAskAgain = (CheckBox) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogCheckBox);
        Intrinsics.checkNotNullExpressionValue(neverAskAgain, "confirmDialogNeverAskAgain");
        // 8 is View.GONE, so the never-ask-again checkbox takes no space in this dialog.
        neverAskAgain.setVisibility(8);

        TextView confirmText = (TextView) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogDescription);
        Context context = $this$createBottomDialogWithView.getContext();

        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The adapter's item count selects the plural form, so the wording differs for 1 basket
        // and for 4.
        confirmText.setText(
                ViewExtKt.getQuantityText(context, R.plurals.confirm_dialog_description, adapter.getItemCount())
        );

        ScaledButton confirmYes = (ScaledButton) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogDeleteBtn);

        confirmYes.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                confirmDeletion(fragment, adapter, dialog, it);
            }
        }));

        ScaledButton confirmNo = (ScaledButton) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogCancelBtn);
        confirmNo.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                dismissDialog(dialog, it);
            }
        }));

        // Clears the background of the sheet's container when the helper finds one.
        FrameLayout layout = DialogUtilsKt.getBottomSheetLayout(dialog);
        if (layout != null) {
            layout.setBackground(null);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the two arguments to the view and dialog the setup expects; other argument types
        // fail with ClassCastException.
        setupDialog((View) p1, (BottomSheetDialog) p2);
        return Unit.INSTANCE;
    }
}
