/*
 * Function object mapping a TableSlot to its id; WidgetTableSelectionAdapter passes its single
 * shared instance to EntityListAdapter's constructor.
 */
package com.quaronix.listsformagazine.widget;

import app.list.TableSlot;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WidgetTableIdSelector
        extends
        Lambda<Long>
        implements
        Function1<TableSlot, Long> {

    public static final WidgetTableIdSelector instance = new WidgetTableIdSelector();

    WidgetTableIdSelector() {
        // Arity 1, matching invoke's single argument.
        super(1);
    }

    @Override
    public final Long invoke(TableSlot slot) {
        return slot.getId();
    }
}
