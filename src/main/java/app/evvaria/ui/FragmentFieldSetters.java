package app.evvaria.ui;

import com.quaronix.listsformagazine.interactor.ReviewCounter;

import navigation.Router;

/**
 * Setters that fill EvvaRiaFragment's presenterFactory, reviewManager and router. Each one
 * overwrites the field without checks.
 */
public final class FragmentFieldSetters {

    public static void setPresenterFactory(
            EvvaRiaFragment instance, PresenterProvider presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }

    public static void setReviewManager(EvvaRiaFragment instance, ReviewCounter reviewManager) {
        instance.reviewManager = reviewManager;
    }

    public static void setRouter(EvvaRiaFragment instance, Router router) {
        instance.router = router;
    }
}
