/*
 * Static helper that assigns a ConnectionChecker directly into a FeedbackFragment field.
 */
package app.settings2;

import app.network.ConnectionChecker;

public final class FontDialogInjector {
    public static void injectConnectionChecker(FeedbackFragment f, ConnectionChecker connectionChecker) {
        f.connectionChecker = connectionChecker;
    }

}
