/*
 * Lets Kotlin code fire the analytics events in two forms: as an extension on an Analytics
 * instance, or as a plain function that takes the instance as its first argument. Every function
 * is a one-line forwarder, and none of them builds an event itself. Most forward to static methods
 * on Analytics, and those calls drop the receiver. trackAddItem, trackAddItemTo,
 * trackDeleteChecked and trackEditItem are different: they pass the instance on to
 * AnalyticsEventsKt. The JvmName gives Java callers the facade class AnalyticsExtensions.
 */
@file:JvmName("AnalyticsExtensions")

package analytics

import app.list.FontItem
import app.list.FontSize

/*
 * The events under the names the Kotlin callers import. `Analytics.trackX(...)` on the class name
 * calls the static form in Analytics.java; these extension forms (on the instance) and the plain
 * forms `trackX(analytics, ...)` delegate to the same statics.
 */

fun Analytics.trackAddFolder(screen: Screen) = Analytics.trackAddFolder(screen)
/**
 * This is a plain form that keeps the instance, so AnalyticsEventsKt receives the same Analytics
 * object the caller passed.
 */
fun trackAddItem(analytics: Analytics) = AnalyticsEventsKt.trackAddItem(analytics)
fun Analytics.trackAddList(screen: Screen) = Analytics.trackAddList(screen)
fun Analytics.trackAddNotification() = Analytics.trackAddNotification()
/**
 * toEnd is passed through unchanged along with the instance; this function does not turn it into
 * any event value.
 */
fun trackAddItemTo(analytics: Analytics, toEnd: Boolean) = AnalyticsEventsKt.trackAddItemTo(analytics, toEnd)
fun Analytics.trackBasketOpen() = Analytics.trackBasketOpen()
/**
 * The chosen FontItem is forwarded as is, and any mapping to an event value is left to
 * Analytics.trackFontChange.
 */
fun Analytics.trackFontChange(selectedFont: FontItem) = Analytics.trackFontChange(selectedFont)
fun Analytics.trackFontSizeChange(selectedFont: FontSize) = Analytics.trackFontSizeChange(selectedFont)
fun Analytics.trackThemeChange(themeName: String) = Analytics.trackThemeChange(themeName)
fun Analytics.trackWidgetChange() = Analytics.trackWidgetChange()
/**
 * The widget's font size uses its own static, separate from trackFontSizeChange, although both
 * take a FontSize.
 */
fun Analytics.trackWidgetFontSizeChange(selectedFont: FontSize) = Analytics.trackWidgetFontSizeChange(selectedFont)
fun Analytics.trackClearBasket() = Analytics.trackClearBasket()
fun Analytics.trackConfirmDelete(screen: Screen) = Analytics.trackConfirmDelete(screen)
fun Analytics.trackCopy(screen: Screen) = Analytics.trackCopy(screen)
fun Analytics.trackCreateNewWidget() = Analytics.trackCreateNewWidget()
fun Analytics.trackDelete(screen: Screen) = Analytics.trackDelete(screen)
/**
 * Like trackAddItem, this plain form hands the instance to AnalyticsEventsKt rather than calling a
 * static on Analytics.
 */
fun trackDeleteChecked(analytics: Analytics) = AnalyticsEventsKt.trackDeleteChecked(analytics)
fun Analytics.trackForever() = Analytics.trackForever()
fun Analytics.trackDownloadData() = Analytics.trackDownloadData()
fun Analytics.trackEdit(screen: Screen) = Analytics.trackEdit(screen)
fun trackEditItem(analytics: Analytics) = AnalyticsEventsKt.trackEditItem(analytics)
fun Analytics.trackExport() = Analytics.trackExport()
/**
 * Both strings go to the static unchanged; their length and content are not checked here.
 */
fun Analytics.trackFeedback(subject: String, text: String) = Analytics.trackFeedback(subject, text)
fun Analytics.trackFeedbackClick() = Analytics.trackFeedbackClick()
fun Analytics.trackImport() = Analytics.trackImport()
fun Analytics.trackAccountLogin() = Analytics.trackAccountLogin()
fun Analytics.trackMainLogin() = Analytics.trackMainLogin()
fun Analytics.trackAccountLogout() = Analytics.trackAccountLogout()
fun Analytics.trackPaste(screen: Screen) = Analytics.trackPaste(screen)
fun Analytics.trackRequestPin() = Analytics.trackRequestPin()
fun Analytics.trackRestore() = Analytics.trackRestore()
fun Analytics.trackSaveData() = Analytics.trackSaveData()
fun Analytics.trackSearch(screen: Screen) = Analytics.trackSearch(screen)
fun Analytics.trackSettings(screen: Screen) = Analytics.trackSettings(screen)
fun Analytics.trackMainSettings() = Analytics.trackMainSettings()
fun Analytics.trackShare(screen: Screen) = Analytics.trackShare(screen)
fun Analytics.trackThanksClick() = Analytics.trackThanksClick()
fun Analytics.trackUndo(screen: Screen) = Analytics.trackUndo(screen)

// Plain forms `trackX(analytics, screen)`; renamed on the JVM only, where they would clash with
// the extension forms above.
@JvmName("trackCopyPlain") fun trackCopy(analytics: Analytics, screen: Screen) = Analytics.trackCopy(screen)
/**
 * The analytics argument is not forwarded; only screen reaches the static. Without the JvmName,
 * this function and the extension trackDelete would both compile to a static
 * trackDelete(Analytics, Screen).
 */
@JvmName("trackDeletePlain") fun trackDelete(analytics: Analytics, screen: Screen) = Analytics.trackDelete(screen)
@JvmName("trackEditPlain") fun trackEdit(analytics: Analytics, screen: Screen) = Analytics.trackEdit(screen)
@JvmName("trackPastePlain") fun trackPaste(analytics: Analytics, screen: Screen) = Analytics.trackPaste(screen)
/**
 * These plain forms exist only for copy, delete, edit, paste and share; other events can be called
 * only through the extension or static forms.
 */
@JvmName("trackSharePlain") fun trackShare(analytics: Analytics, screen: Screen) = Analytics.trackShare(screen)
