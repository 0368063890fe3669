package app.lists.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.quaronix.evvaria.R;

import dialogs.BottomDialog;

import i8.a_2;

import j8.k_2;

import app.resources2.ResourceIds;

import x7.r_2;

/**
 * Wraps a BottomDialog that shows an undo message and button, and returns the dialog so the caller
 * can dismiss it early.
 */
public final class UndoSnackbar {
    private final Context context;

    public UndoSnackbar(Context context) {
        k_2.e(context, "context");
        this.context = context;
    }

    // Default-argument bridge: bit 8 of the mask replaces onDismiss with a no-op.
    public static androidx.appcompat.app.c_2 showUndo$default(UndoSnackbar snackbar, int count, int pluralResId,
                                                              a_2 onUndo, a_2 onDismiss, int mask, Object marker) {
        return snackbar.showUndo(count, pluralResId, onUndo, (mask & 8) != 0 ? EmptyAction.INSTANCE : onDismiss);
    }

    private static final void handleUndoClick(BottomDialog dialog, a_2<r_2> onUndo, View view, View clickedView) {
        k_2.e(dialog, "$this_apply");
        k_2.e(onUndo, "$onUndo");
        // A click that arrives after the dialog is dismissed is ignored, so onUndo runs only while
        // the dialog is still showing.
        if (dialog.isDismissed()) return;
        onUndo.invoke();
        ((TextView) view.findViewById(ResourceIds.undo_button)).setOnClickListener(null);
        dialog.close();
    }

    private static final void handleDismiss(a_2<r_2> onDismiss, DialogInterface dialogInterface) {
        k_2.e(onDismiss, "$onDismiss");
        onDismiss.invoke();
    }

    public final androidx.appcompat.app.c_2 showUndo(int count, int pluralResId, a_2<r_2> onUndo, a_2<r_2> onDismiss) {
        k_2.e(onUndo, "onUndo");
        k_2.e(onDismiss, "onDismiss");
        final BottomDialog dialog = new BottomDialog(this.context, 0, BottomDialog.Position.BOTTOM, 2, null);
        dialog.setDuration(2500L);
        View view = dialog.getLayoutInflater().inflate(R.layout.undo_dialog, null);
        ((TextView) view.findViewById(ResourceIds.undo_text)).setText(view.getResources().getQuantityString(pluralResId, count, Integer.valueOf(count)));
        ((TextView) view.findViewById(ResourceIds.undo_button)).setOnClickListener((v) -> handleUndoClick(dialog, onUndo, view, v));
        dialog.setCustomView(view);
        // onDismiss is attached to the dialog itself, so it is not tied to the undo button;
        // callers that must tell undo from timeout track it themselves.
        dialog.setOnDismissListener((dialogInterface) -> handleDismiss(onDismiss, dialogInterface));
        dialog.show();
        return dialog;
    }

    /**
     * Shared stateless no-op used as onDismiss when mask bit 8 is set.
     */
    private static final class EmptyAction extends j8.l_2 implements a_2<r_2> {
        private static final EmptyAction INSTANCE = new EmptyAction();

        EmptyAction() {
            super(0);
        }

        @Override
        public r_2 invoke() {
            run();
            return r_2.a;
        }

        public final void run() {
        }
    }
}
