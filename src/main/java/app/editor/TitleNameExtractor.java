/*
 * Shared function that showContent's joinToString uses to turn each child table entity into its
 * name; a null entity fails the parameter check with an exception.
 */
package app.editor;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TitleNameExtractor extends Lambda<CharSequence> implements kotlin.jvm.functions.Function1<TableEntity, CharSequence> {
    public static final TitleNameExtractor instance = new TitleNameExtractor();

    TitleNameExtractor() {
        super(1);
    }

    @Override
    public final CharSequence invoke(TableEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "it");
        return entity.getName();
    }
}
