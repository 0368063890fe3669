package app.settings2;

/**
 * HiltBaseFragment uses its generated component as this type.
 */
public interface DismissListener {
    void onDismiss(FeedbackFragment fragment);
}
