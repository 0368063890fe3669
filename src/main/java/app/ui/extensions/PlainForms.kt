package app.ui.extensions

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.quaronix.listsformagazine.db.entity.TableEntity

// Top-level forms, taking the receiver as the first argument, of helpers in this package, under
// the names Kotlin callers use. Each one delegates to the helper.

fun getAppCompatActivity(fragment: Fragment): AppCompatActivity? = FragmentExtKt.getAppCompatActivity(fragment)

fun showToastRes(fragment: Fragment, stringRes: Int) = FragmentToastKt.showToastRes(fragment, stringRes)

fun withImmutableFlag(flag: Int): Int = PendingIntentFlagsKt.withImmutableFlag(flag)

fun openLink(context: Context, link: String) = ShareUtilsKt.openLink(context, link)

fun showProgressDialog(context: Context, titleRes: Int, descRes: Int): AlertDialog =
	DialogUtilsKt.showProgressDialog(context, titleRes, descRes)

fun bindAccountAvatar(account: GoogleSignInAccount?, image: ImageView, text: TextView) =
	AccountAvatarKt.bindAccountAvatar(account, image, text)

/** Text input dialog; onConfirmed gets the non-blank text, a blank one shows errorRes. */
fun showEditTextDialog(
	context: Context,
	title: String,
	errorRes: Int,
	initialText: String?,
	onConfirmed: (String) -> Unit
) = DialogUtilsKt.showAddEditDialog(context, title, errorRes, initialText, onConfirmed)

fun createThemedContext(context: Context, themeId: Int): Context = context.createThemedContext(themeId)

fun scheduleExactNotification(context: Context, table: TableEntity, notificationId: Int, timeInMillis: Long) =
	context.scheduleExactNotification(table, notificationId, timeInMillis)
