/*
 * Shows a bottom dialog with a 2500 ms duration, a plural count message and an undo button, and
 * returns it to the caller. A click on undo runs onUndo, detaches the button listener and closes
 * the dialog, while onDismiss runs from the dialog's dismiss listener.
 */
package app.lists.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quaronix.evvaria.R;

import dialogs.BottomDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources2.ResourceIds;

import kotlin.Unit;

public final class UndoSnackbar {
    private final Context context;

    public UndoSnackbar(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    // Default-argument bridge: bit 8 of the mask replaces onDismiss with a no-op.
    public static AlertDialog showUndo$default(UndoSnackbar snackbar, int count, int pluralResId,
                                                              Function0 onUndo, Function0 onDismiss, int mask, Object marker) {
        // Only bit 8 is read: a mask of 8 passes EmptyAction, a mask of 0 passes the given
        // onDismiss; marker is ignored.
        return snackbar.showUndo(count, pluralResId, onUndo, (mask & 8) != 0 ? EmptyAction.INSTANCE : onDismiss);
    }

    private static final void handleUndoClick(BottomDialog dialog, Function0<Unit> onUndo, View view, View clickedView) {
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Intrinsics.checkNotNullParameter(onUndo, "$onUndo");
        // A click landing after the dialog was dismissed is skipped, so onUndo does not run for a
        // closed dialog.
        if (dialog.isDismissed()) return;
        onUndo.invoke();
        ((TextView) view.findViewById(ResourceIds.undo_button)).setOnClickListener(null);
        dialog.close();
    }

    private static final void handleDismiss(Function0<Unit> onDismiss, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
        onDismiss.invoke();
    }

    public final AlertDialog showUndo(int count, int pluralResId, Function0<Unit> onUndo, Function0<Unit> onDismiss) {
        Intrinsics.checkNotNullParameter(onUndo, "onUndo");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        final BottomDialog dialog = new BottomDialog(this.context, 0, BottomDialog.Position.BOTTOM);
        dialog.setDuration(2500L);
        View view = dialog.getLayoutInflater().inflate(R.layout.undo_dialog, null);
        ((TextView) view.findViewById(ResourceIds.undo_text)).setText(view.getResources().getQuantityString(pluralResId, count, Integer.valueOf(count)));
        ((TextView) view.findViewById(ResourceIds.undo_button)).setOnClickListener((v) -> handleUndoClick(dialog, onUndo, view, v));
        dialog.setCustomView(view);
        dialog.setOnDismissListener((dialogInterface) -> handleDismiss(onDismiss, dialogInterface));
        dialog.show();
        return dialog;
    }

    /**
     * Shared no-op used as the default onDismiss.
     */
    private static final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
        private static final EmptyAction INSTANCE = new EmptyAction();

        EmptyAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
        }
    }
}
