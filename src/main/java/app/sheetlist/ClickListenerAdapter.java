package app.sheetlist;

import android.view.View;

import i8.l_2;

import j8.k_2;

/**
 * Passes a View click to the wrapped one-argument action, along with the clicked view. The
 * action's return value is not used further.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    private final l_2 action;

    public ClickListenerAdapter(l_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Object invoke = this.action.n(view);
        k_2.b(invoke, "invoke(...)");
    }
}
