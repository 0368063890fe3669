/*
 * Adapts a one-argument Kotlin function to View.OnClickListener: each click passes the clicked
 * view to the function, whose result must not be null.
 */
package app.sheetlist;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListenerAdapter implements View.OnClickListener {
    private final Function1 action;

    public ClickListenerAdapter(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Object invoke = this.action.invoke(view);
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }
}
