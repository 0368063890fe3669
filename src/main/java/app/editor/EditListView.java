/*
 * Commands the edit presenter sends to its view; one-execution commands run once, while
 * setChangeListeners keeps its newest call for views that attach later.
 */
package app.editor;

import com.quaronix.listsformagazine.interactor.TableWithChildren;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface EditListView extends MvpView {
    @OneExecution
    void showContent(TableWithChildren content);

    @OneExecution
    void showKeyboard();

    @OneExecution
    void closeScreen();

    @AddToEndSingle
    void setChangeListeners();
}
