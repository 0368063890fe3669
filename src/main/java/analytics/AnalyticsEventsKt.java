/*
 * Builds each application event from a fixed action name and a Screen that is either fixed or
 * given by the caller, then hands it to Analytics. Helpers with nothing to report as a value call
 * Analytics.trackDefault with mask 4, so their value becomes null. Helpers that carry a font,
 * theme, sort, feedback or insertion side call track directly with a string built from their
 * arguments. Each helper checks its receiver and object parameters for null, directly or through
 * trackChangeSort, so a null argument fails before any event is built, whether or not analytics is
 * enabled.
 */
package analytics;

import app.list.FontItem;
import app.list.FontSize;
import app.list.SortLabel;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventsKt {
    /**
     * The caller picks the screen, so the same AddFolder action can be reported from several
     * screens; the mask 4 call sends only the screen attribute.
     */
    public static final void trackAddFolder(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "AddFolder", screen, null, 4, null);
    }

    /**
     * Fixed to JUST_LIST. Analytics has no static wrapper for this helper, so callers invoke it
     * with an Analytics receiver.
     */
    public static final void trackAddItem(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "AddItem", Screen.JUST_LIST, null, 4, null);
    }

    public static final void trackAddList(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "AddList", screen, null, 4, null);
    }

    /**
     * Reported from MAIN with no value, like BasketOpen below.
     */
    public static final void trackAddNotification(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "AddNotification", Screen.MAIN, null, 4, null);
    }

    public static final void trackBasketOpen(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "BasketOpen", Screen.MAIN, null, 4, null);
    }

    /**
     * The value is the font item's name, reported from SETTINGS. The check uses the parameter name
     * selectedFont, and that name is what a null failure reports.
     */
    public static final void trackChangeFont(Analytics analytics, FontItem fontItem) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(fontItem, "selectedFont");
        analytics.track("ChangeFont", Screen.SETTINGS, fontItem.getName());
    }

    /**
     * Same shape as trackChangeFont, but the value is a FontSize's name.
     */
    public static final void trackChangeFontSize(Analytics analytics, FontSize fontSize) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(fontSize, "selectedFont");
        analytics.track("ChangeFontSize", Screen.SETTINGS, fontSize.getName());
    }

    public static final void trackChangeSort(Analytics analytics, Screen screen, SortLabel sortLabel, Boolean sortByChecked) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(sortLabel, "sortType");
        // The value is the label's string form followed, only when sortByChecked is non-null, by
        // "sortByChecked " and the flag, with nothing between them. For example, label text Name
        // with true gives NamesortByChecked true, and with null gives just Name.
        analytics.track("ChangeSort", screen, Intrinsics.stringPlus(sortLabel.getLabel().toString(), sortByChecked != null ? Intrinsics.stringPlus("sortByChecked ", sortByChecked) : ""));
    }

    /**
     * The theme name is passed through unchanged as the value.
     */
    public static final void trackChangeTheme(Analytics analytics, String themeName) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(themeName, "themeName");
        analytics.track("ChangeTheme", Screen.SETTINGS, themeName);
    }

    /**
     * ChangeWidget, CreateNewWidget, RequestPin, AddItem, EditItem and DeleteChecked are all fixed
     * to JUST_LIST.
     */
    public static final void trackChangeWidget(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "ChangeWidget", Screen.JUST_LIST, null, 4, null);
    }

    /**
     * Reported from SETTINGS like ChangeFontSize; the two events differ only by action name.
     */
    public static final void trackChangeWidgetFontSize(Analytics analytics, FontSize fontSize) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(fontSize, "selectedFont");
        analytics.track("ChangeWidgetFontSize", Screen.SETTINGS, fontSize.getName());
    }

    /**
     * ClearBasket, Forever, Restore and Info are fixed to BASKET.
     */
    public static final void trackClearBasket(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "ClearBasket", Screen.BASKET, null, 4, null);
    }

    /**
     * ConfirmDelete and Delete are separate actions, both reported from the caller's screen.
     */
    public static final void trackConfirmDelete(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "ConfirmDelete", screen, null, 4, null);
    }

    public static final void trackCopy(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "Copy", screen, null, 4, null);
    }

    public static final void trackCreateNewWidget(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "CreateNewWidget", Screen.JUST_LIST, null, 4, null);
    }

    public static final void trackDelete(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "Delete", screen, null, 4, null);
    }

    public static final void trackDeleteChecked(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "DeleteChecked", Screen.JUST_LIST, null, 4, null);
    }

    /**
     * The event name reported is Forever, not DeleteForever.
     */
    public static final void trackDeleteForever(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Forever", Screen.BASKET, null, 4, null);
    }

    /**
     * DownloadData, SaveData, Logout and the account Login are fixed to ACCOUNT.
     */
    public static final void trackDownloadData(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "DownloadData", Screen.ACCOUNT, null, 4, null);
    }

    public static final void trackEdit(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "Edit", screen, null, 4, null);
    }

    public static final void trackEditItem(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "EditItem", Screen.JUST_LIST, null, 4, null);
    }

    public static final void trackExport(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Export", Screen.SETTINGS, null, 4, null);
    }

    /**
     * Both strings are joined into one value; for example, subject Bug and message Crash give
     * subject = Bug, message = Crash.
     */
    public static final void trackFeedback(Analytics analytics, String subject, String message) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(message, "message");
        analytics.track("Feedback", Screen.SETTINGS, "subject = " + subject + ", message = " + message);
    }

    /**
     * FeedbackClick, Export, Import and ThanksClick carry no value and are fixed to SETTINGS.
     */
    public static final void trackFeedbackClick(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "FeedbackClick", Screen.SETTINGS, null, 4, null);
    }

    public static final void trackImport(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Import", Screen.SETTINGS, null, 4, null);
    }

    public static final void trackInfo(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Info", Screen.BASKET, null, 4, null);
    }

    /**
     * Shares the action Login with trackLoginFromMain; the screen attribute, Account or Main, is
     * the only difference in the reported event.
     */
    public static final void trackLoginFromAccount(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Login", Screen.ACCOUNT, null, 4, null);
    }

    public static final void trackLoginFromMain(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Login", Screen.MAIN, null, 4, null);
    }

    public static final void trackLogout(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Logout", Screen.ACCOUNT, null, 4, null);
    }

    public static final void trackPaste(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "Paste", screen, null, 4, null);
    }

    public static final void trackRequestPin(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "RequestPin", Screen.JUST_LIST, null, 4, null);
    }

    public static final void trackRestore(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Restore", Screen.BASKET, null, 4, null);
    }

    public static final void trackSaveData(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "SaveData", Screen.ACCOUNT, null, 4, null);
    }

    public static final void trackSettings(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "Settings", screen, null, 4, null);
    }

    /**
     * The boolean is reported as the string toEnd or toStart, with the screen fixed to BASKET.
     */
    public static final void trackAddItemTo(Analytics analytics, boolean toEnd) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        analytics.track("AddItemTo", Screen.BASKET, toEnd ? "toEnd" : "toStart");
    }

    /**
     * Same Settings action as trackSettings, with the screen fixed to MAIN.
     */
    public static final void trackSettingsFromMain(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "Settings", Screen.MAIN, null, 4, null);
    }

    public static final void trackShare(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "Share", screen, null, 4, null);
    }

    public static final void trackThanksClick(Analytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Analytics.trackDefault(analytics, "ThanksClick", Screen.SETTINGS, null, 4, null);
    }

    public static final void trackUndo(Analytics analytics, Screen screen) {
        Intrinsics.checkNotNullParameter(analytics, "<this>");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Analytics.trackDefault(analytics, "Undo", screen, null, 4, null);
    }

    /** Name used by the Java list screens for trackChangeSort. */
    public static final void trackSortChange(Analytics analytics, Screen screen, SortLabel sortLabel, Boolean sortByChecked) {
        // A plain alias: all arguments, including a null sortByChecked, pass through unchanged.
        trackChangeSort(analytics, screen, sortLabel, sortByChecked);
    }
}
