package app.ui.tint

import android.graphics.drawable.ColorDrawable
import android.view.View

/**
 * Colours the view's background with one packed ARGB colour. The background is a ColorDrawable
 * holding that colour afterwards, which is where CardHolder reads the current colour back from.
 */
fun View.setBackgroundTint(color: Int) {
	val drawable = background
	if (drawable is ColorDrawable) drawable.color = color else background = ColorDrawable(color)
}
