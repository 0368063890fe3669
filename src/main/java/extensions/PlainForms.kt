package extensions

import android.content.Context
import app.ui.extensions.ThemeUtilsKt
import app.ui.extensions.ViewExtKt
import app.ui.extensions.PendingIntentFlagsKt
import app.ui.extensions.createThemedContext
import app.ui.extensions.scheduleExactNotification
import com.quaronix.listsformagazine.db.entity.TableEntity

// Top-level forms (receiver as first argument) of app.ui.extensions helpers, under the names
// that callers importing this package use.

fun createThemedContext(context: Context, themeId: Int): Context = context.createThemedContext(themeId)

fun resolveThemeColor(context: Context, attr: Int): Int = ThemeUtilsKt.resolveThemeColor(context, attr)

fun getQuantityText(context: Context, resId: Int, count: Int): String =
	ViewExtKt.getQuantityText(context, resId, count)

fun withImmutableFlag(flag: Int): Int = PendingIntentFlagsKt.withImmutableFlag(flag)

fun scheduleExactNotification(context: Context, table: TableEntity, code: Int, timeInMillis: Long) =
	context.scheduleExactNotification(table, code, timeInMillis)
