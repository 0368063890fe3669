package dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.lists.view.ResumableTimer;

import kotlin.Unit;

/**
 * A snackbar-like dialog: the custom view sits at the chosen edge of the screen, the screen behind
 * stays usable, and after setDuration it closes by itself.
 */
public class BottomDialog extends AlertDialog {

    /**
     * Where the dialog window is placed.
     */
    public enum Position {
        BOTTOM(Gravity.BOTTOM);

        final int gravity;

        Position(int gravity) {
            this.gravity = gravity;
        }
    }

    private final Position position;
    private final ResumableTimer timer = new ResumableTimer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long duration;
    private boolean dismissed;

    /**
     * theme 0 takes the context's default dialog theme.
     */
    public BottomDialog(Context context, int theme, Position position) {
        super(context, theme);
        this.position = position;
    }

    /**
     * Closes the dialog this many milliseconds after it is shown. 0, the default, keeps it open.
     */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Must be called before show.
     */
    public final void setCustomView(View view) {
        setView(view);
    }

    public final boolean isDismissed() {
        return dismissed;
    }

    public final void close() {
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(position.gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside the window reach the screen behind, which is not dimmed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        if (duration > 0) {
            // The timer fires on its own thread, so closing is posted to the main thread.
            timer.start(duration, () -> {
                mainHandler.post(this::close);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void dismiss() {
        dismissed = true;
        timer.pause();
        super.dismiss();
    }
}
