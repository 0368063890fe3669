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

import com.google.android.material.bottomsheet.a_2;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.screen.basket.BasketPresenter;
import com.quaronix.listsformagazine.ui.view.ScaledButton;

import i8.p_2;

import j8.k_2;
import j8.l_2;

import java.util.ArrayList;

import x7.r_2;

import y7.h_2;

/**
 * Fills the delete-all confirmation sheet. It keeps the adapter and fragment so the confirm button
 * can collect the listed baskets and reach the presenter.
 */
final class ConfirmDeleteDialogAction extends l_2 implements p_2 {
    final BasketAdapter adapter;
    final BasketFragment fragment;

    ConfirmDeleteDialogAction(BasketAdapter adapter, BasketFragment fragment) {
        super(2);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    private static final void confirmDeletion(BasketFragment this$0, BasketAdapter $adapter, a_2 dialog, View it) {
        k_2.e(this$0, "this$0");
        k_2.e($adapter, "$mAdapter");
        k_2.e(dialog, "$dialog");
        BasketPresenter presenter = BasketFragment.presenterOf(this$0);

        // Rows are read from the adapter at click time, so the presenter receives what is listed
        // then, not when the sheet opened.
        Iterable items = $adapter.getItems();
        // Collects one BasketEntity per row, in adapter order. The children stay inside their
        // BasketWithChildren and are not added separately.
        ArrayList<BasketEntity> baskets = new ArrayList<>(h_2.j(items, 10));

        for (BasketWithChildren basketWithChildren : (Iterable<BasketWithChildren>) items) {
            baskets.add(basketWithChildren.getBasket());
        }

        presenter.onConfirmDeleteAllClicked(baskets);
        // The sheet is dismissed only after the presenter has been handed the baskets.
        dialog.dismiss();
    }

    private static final void dismissDialog(a_2 dialog, View it) {
        k_2.e(dialog, "$dialog");
        dialog.dismiss();
    }

    public final void setupDialog(View $this$createBottomDialogWithView, final a_2 dialog) {
        k_2.e($this$createBottomDialogWithView, "$this$createBottomDialogWithView");
        k_2.e(dialog, "dialog");
        CheckBox neverAskAgain = (CheckBox) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogNeverAskAgain);
        k_2.d(neverAskAgain, "confirmDialogNeverAskAgain");
        // 8 is View.GONE, which hides the never-ask-again box for this sheet.
        neverAskAgain.setVisibility(8);

        TextView confirmText = (TextView) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogDescription);
        Context context = $this$createBottomDialogWithView.getContext();

        k_2.d(context, "context");
        // The plural text uses the row count at the moment the sheet is built.
        confirmText.setText(
                ViewExtKt.getQuantityText(context, R.plurals.confirm_dialog_description, adapter.getItemCount())
        );

        ScaledButton confirmYes = (ScaledButton) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogConfirm);

        confirmYes.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                confirmDeletion(fragment, adapter, dialog, it);
            }
        }));

        ScaledButton confirmNo = (ScaledButton) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogCancel);
        confirmNo.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                dismissDialog(dialog, it);
            }
        }));

        // If getBottomSheetLayout finds no container, the background is left as it is.
        FrameLayout layout = DialogUtilsKt.getBottomSheetLayout(dialog);
        if (layout != null) {
            layout.setBackground(null);
        }
    }

    @Override
    public Object i(Object p1, Object p2) {
        setupDialog((View) p1, (a_2) p2);
        return r_2.a;
    }
}
