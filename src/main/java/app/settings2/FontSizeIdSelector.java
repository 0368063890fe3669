/*
 * Singleton Kotlin function that returns a FontSize's own id. FontSizeAdapter passes it to its
 * superclass as its id function.
 */
package app.settings2;

import app.list.FontSize;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FontSizeIdSelector extends Lambda<Long> implements Function1<FontSize, Long> {
    public static final FontSizeIdSelector instance;

    @Override
    public final Long invoke(FontSize it) {
        return it.getId();
    }

    static {
        instance = new FontSizeIdSelector();
    }

    FontSizeIdSelector() {
        super(1);
    }
}
