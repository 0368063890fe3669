package app.evvaria.ui;

import com.quaronix.listsformagazine.interactor.ReviewCounter;

import navigation.Router;

/**
 * Setters that fill EvvaRiaFragment's presenterFactory, reviewManager and router. Each one
 * overwrites the field without checks.
 */
public final class FragmentFieldSetters {

    public static void setPresenter(
            EvvaRiaFragment instance, PresenterProvider presenter) {
        instance.presenterFactory = presenter;
    }

    public static void setInteractor(EvvaRiaFragment instance, ReviewCounter interactor) {
        instance.reviewManager = interactor;
    }

    public static void setDataSource(EvvaRiaFragment instance, Router dataSource) {
        instance.router = dataSource;
    }
}
