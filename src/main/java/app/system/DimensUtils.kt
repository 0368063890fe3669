package app.system

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Pixel sizes for layout code.
 */
object DimensUtils {

	/** dp to whole pixels with the display density. */
	@JvmStatic
	fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

	/** A dimension resource in whole pixels. */
	@JvmStatic
	fun dimenPx(context: Context, @DimenRes dimenRes: Int): Int =
		context.resources.getDimensionPixelSize(dimenRes)
}
