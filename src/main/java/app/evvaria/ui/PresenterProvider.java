package app.evvaria.ui;

import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

/**
 * Supplies the EvvaRiaPresenter for a parentId. FragmentFieldSetters assigns it to the fragment.
 */
public interface PresenterProvider {

    EvvaRiaPresenter providePresenter(long parentId);
}
