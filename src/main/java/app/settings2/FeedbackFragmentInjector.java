package app.settings2;

/**
 * FeedbackFragmentBase uses its generated component as this type.
 */
public interface FeedbackFragmentInjector {
    void inject(FeedbackFragment fragment);
}
