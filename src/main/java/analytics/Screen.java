package analytics;

/*
* Экран на котором могут происходить события.
* */
public enum Screen {
    /**
     * Sent lowercased and capitalized, so JUST_LIST is reported as "Just_list".
     */
    MAIN,
    JUST_LIST,
    LIST_OF_LIST,
    SETTINGS,
    BASKET,
    ACCOUNT
}
