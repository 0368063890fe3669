package app.ui.extensions

import android.app.SearchManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.system.searchManager

// Extension forms of the helpers in this package that are written in Java (the *Kt classes),
// under the names Kotlin callers use. Each one delegates to the Java helper.

/** Bounce animation, then block; same as setOnClickAction. */
fun View.setOnClick(block: (View) -> Unit) = ViewExtKt.setOnClick(this, block)

fun View.setOnClickAction(block: (View) -> Unit) = ViewExtKt.setOnClick(this, block)

fun View.measureAndLayout() = ViewExtKt.measureAndLayout(this)

fun Context.getQuantityText(resId: Int, count: Int): String = ViewExtKt.getQuantityText(this, resId, count)

fun Context.getColorRes(resId: Int): Int = ResourceExtKt.getColorRes(this, resId)

fun View.getColorRes(resId: Int): Int = ResourceExtKt.getColorRes(this, resId)

fun Context.resolveThemeColor(attr: Int): Int = ThemeUtilsKt.resolveThemeColor(this, attr)

fun View.resolveThemeColor(attr: Int): Int = ThemeUtilsKt.resolveThemeColor(this, attr)

fun Context.getFormattedString(resId: Int, vararg args: Any): String =
	ResourceExtKt.getFormattedString(this, resId, *args)

fun View.getFormattedString(resId: Int, vararg args: Any): String =
	ResourceExtKt.getFormattedString(this, resId, *args)

fun Fragment.getAppCompatActivity(): AppCompatActivity? = FragmentExtKt.getAppCompatActivity(this)

fun Fragment.showToastRes(stringRes: Int) = FragmentToastKt.showToastRes(this, stringRes)

fun Fragment.showToastMessage(message: String) = FragmentToastKt.showToastMessage(this, message)

fun Context.openLink(link: String) = ShareUtilsKt.openLink(this, link)

fun Context.showProgressDialog(titleRes: Int, descRes: Int): AlertDialog =
	DialogUtilsKt.showProgressDialog(this, titleRes, descRes)

/** Inflates the layout into a dialog; init runs on the inflated view before the dialog shows. */
fun Context.createDialogWithView(
	layoutId: Int,
	showDialog: Boolean = true,
	init: View.(AlertDialog) -> Unit
): AlertDialog = DialogUtilsKt.showDialogFromLayout(this, layoutId, showDialog, init)

fun Fragment.createDialogWithView(
	layoutId: Int,
	showDialog: Boolean = true,
	init: View.(AlertDialog) -> Unit
): AlertDialog = DialogUtilsKt.showDialogFromFragment(this, layoutId, showDialog, init)

fun Context.getSearchManager(): SearchManager = searchManager

/** block gets every query change, and the query on submit (which also hides the keyboard). */
fun SearchView.setOnQueryChanged(block: (String) -> Unit) =
	SearchViewExtKt.setOnQueryChangedListener(this, block)

/** Same listener as setOnQueryChanged. */
fun SearchView.setOnQuerySubmitListener(block: (String) -> Unit) =
	SearchViewExtKt.setOnQueryChangedListener(this, block)

/** Styles the toolbar's title; call it after the title is set. */
fun Toolbar.prepareToolbar() = ToolbarUtils.styleTitle(this)
