/*
 * Singleton Kotlin function that gives each FontItem a long id taken from its font resource id,
 * with a null resource id becoming 0.
 */
package app.settings2;

import app.list.FontItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FontItemIdSelector extends Lambda<Long> implements Function1<FontItem, Long> {
    public static final FontItemIdSelector instance;

    @Override
    public final Long invoke(FontItem it) {
        Integer resId = it.getResId();
        return (long) (resId == null ? 0 : resId);
    }

    static {
        instance = new FontItemIdSelector();
    }

    FontItemIdSelector() {
        super(1);
    }
}
