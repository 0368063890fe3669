package app.system

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Shows an icon from a drawable resource.
 */
object IconBinder {

	@JvmStatic
	fun bind(imageView: ImageView, @DrawableRes iconRes: Int) {
		imageView.setImageResource(iconRes)
	}
}
