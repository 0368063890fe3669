package app.copy;

import android.widget.RadioGroup;

import i8.p_2;

import x7.r_2;

/**
 * Also fired by the setChecked calls during dialog setup. It reports true only when the checked id
 * is the group-end button.
 */
final class WhereChangedListener extends j8.l_2 implements p_2 {
    final i8.l_2<Boolean, r_2> $onWhereChanged;

    WhereChangedListener(i8.l_2<? super Boolean, r_2> onWhereChanged) {
        super(2);
        this.$onWhereChanged = (i8.l_2<Boolean, r_2>) onWhereChanged;
    }

    @Override
    public Object i(Object group, Object checkedId) {
        handleCheckedChange((RadioGroup) group, ((Number) checkedId).intValue());
        return r_2.a;
    }

    public final void handleCheckedChange(RadioGroup radioGroup, int checkedId) {
        this.$onWhereChanged.n(Boolean.valueOf(DialogsKt.isWhereGroupEnd(checkedId)));
    }
}
