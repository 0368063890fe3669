/*
 * Extends the main view with a title setter whose newest call Moxy replays.
 */
package app.listoflist;

import app.lists.view.MainView;
import moxy.viewstate.strategy.alias.AddToEndSingle;

public interface ListView extends MainView {
    @AddToEndSingle
    void setTitle(String title);
}
