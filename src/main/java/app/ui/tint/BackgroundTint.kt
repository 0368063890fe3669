package app.ui.tint

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Tints the view's background with one packed ARGB colour for every state.
 */
fun View.setBackgroundTint(color: Int) {
	ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}
