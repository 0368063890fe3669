/*
 * Builds a ListOfListPresenter bound to the table with the given id.
 */
package app.listoflist;

import com.quaronix.listsformagazine.ui.screen.list_of_list.ListOfListPresenter;

public interface PresenterFactory {
    ListOfListPresenter create(long tableId);
}
