package app.sheetlist;

import android.widget.CompoundButton;

import i8.p_2;

import j8.k_2;

/**
 * Passes a check change to the wrapped two-argument action. The flag is boxed as a Boolean because
 * the action takes Object arguments.
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    private final p_2 action;

    public CheckedChangeAdapter(p_2 action) {
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object invoke = this.action.i(buttonView, Boolean.valueOf(isChecked));
        k_2.b(invoke, "invoke(...)");
    }
}
