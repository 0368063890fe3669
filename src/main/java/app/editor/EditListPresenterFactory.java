/*
 * Builds an edit presenter from a parent table id and an optional current id.
 */
package app.editor;

import com.quaronix.listsformagazine.ui.screen.edit.EditListPresenter;

public interface EditListPresenterFactory {
    EditListPresenter create(long parentTableId, Long currentTableId);
}
