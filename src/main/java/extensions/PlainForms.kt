package extensions

import android.content.Context
import app.ui.extensions.ThemeUtilsKt
import app.ui.extensions.ViewExtKt

// Top-level forms (receiver as first argument) of app.ui.extensions helpers, under the names
// that callers importing this package use.

fun resolveThemeColor(context: Context, attr: Int): Int = ThemeUtilsKt.resolveThemeColor(context, attr)

fun getQuantityText(context: Context, resId: Int, count: Int): String =
	ViewExtKt.getQuantityText(context, resId, count)
