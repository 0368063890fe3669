/*
 * Turns a radio group's checked id into the add-item dialog's placement flag and reports it: true
 * when the end button is checked, false for any other id. It receives the group and id through
 * RadioCheckListener.
 */
package app.copy;

import android.widget.RadioGroup;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class WhereChangedListener extends kotlin.jvm.internal.Lambda implements Function2 {
    final kotlin.jvm.functions.Function1<Boolean, Unit> $onWhereChanged;

    WhereChangedListener(kotlin.jvm.functions.Function1<? super Boolean, Unit> onWhereChanged) {
        super(2);
        // Stored with a cast to a Boolean-taking function, so it can be invoked with the flag
        // directly.
        this.$onWhereChanged = (kotlin.jvm.functions.Function1<Boolean, Unit>) onWhereChanged;
    }

    @Override
    public Object invoke(Object group, Object checkedId) {
        handleCheckedChange((RadioGroup) group, ((Number) checkedId).intValue());
        return Unit.INSTANCE;
    }

    public final void handleCheckedChange(RadioGroup radioGroup, int checkedId) {
        this.$onWhereChanged.invoke(Boolean.valueOf(DialogsKt.isWhereGroupEnd(checkedId)));
    }
}
