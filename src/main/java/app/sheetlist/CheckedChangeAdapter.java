/*
 * Adapts a two-argument Kotlin function to CompoundButton.OnCheckedChangeListener: each change
 * passes the button and its boxed checked state, and fails if the function returns null.
 */
package app.sheetlist;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    private final Function2 action;

    public CheckedChangeAdapter(Function2 action) {
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object invoke = this.action.invoke(buttonView, Boolean.valueOf(isChecked));
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
