/*
 * Adapts a two-argument function to RadioGroup's checked-change listener, passing the group and
 * the checked id boxed as an Integer.
 */
package app.copy;

import android.widget.RadioGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final Function2 callback;

    public RadioCheckListener(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The callback's result must be non-null, or this check throws. WhereChangedListener
        // returns Unit, so it passes.
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(radioGroup, Integer.valueOf(checkedId)), "invoke(...)");
    }
}
