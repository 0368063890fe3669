package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.extensions.DialogUtilsKt
import app.ui.extensions.ResourceExtKt

// The UI helpers of app.ui.extensions under the names and forms that callers importing this
// package use; each delegates to app.ui.extensions.

fun Context.getDrawableRes(resId: Int): Drawable? = ResourceExtKt.getDrawableRes(this, resId)

/** Shows a dialog built from the layout; init gets the inflated view and the dialog. */
fun Context.showDialogFromLayout(layoutId: Int, init: (View, AlertDialog) -> Unit): AlertDialog =
	DialogUtilsKt.showDialogFromLayout(this, layoutId, true, init)

/** 1 for true, 0 for false. */
fun Boolean.toInt(): Int = if (this) 1 else 0
