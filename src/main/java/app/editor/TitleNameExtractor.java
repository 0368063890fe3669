package app.editor;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import j8.k_2;
import j8.l_2;

/**
 * Shared instance that maps each child entity to its name for the newline-joined text.
 */
final class TitleNameExtractor extends l_2<CharSequence> implements i8.l_2<TableEntity, CharSequence> {
    public static final TitleNameExtractor instance = new TitleNameExtractor();

    TitleNameExtractor() {
        super(1);
    }

    @Override
    public final CharSequence n(TableEntity entity) {
        k_2.e(entity, "it");
        return entity.getName();
    }
}
