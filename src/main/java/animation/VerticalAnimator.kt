/*
 * Shows and hides a view by animating its layout height with one reusable ValueAnimator, and marks
 * the view GONE once a collapse reaches zero. lastVisible records the last requested state. Before
 * the first request it falls back to the view's own visibility, so toggles and repeated calls
 * compare against the target rather than against a half-finished animation. Each animated request
 * removes the old update listeners and cancels the running animation before it starts again from
 * the view's current height.
 */
package animation

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.ui.extensions.measureAndLayout

private const val TAG = "VerticalAnimator"

class VerticalAnimator @JvmOverloads constructor(private val view: View,
                       private val duration: Long = 300L,
                       private val name: String = "") {

	private val animator = ValueAnimator()

	/**
	 * Fixed height taken from the initial layout params, used as the expand target and restored on
	 * instant changes. It stays null when the params are missing or are MATCH_PARENT or
	 * WRAP_CONTENT.
	 */
	private var savedHeight: Int? = null

	private var lastVisible: Boolean? = null

	init {
		val defaultParams = view.layoutParams
		if (defaultParams != null
			&& defaultParams.height != ViewGroup.LayoutParams.MATCH_PARENT
			&& defaultParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
			savedHeight = defaultParams.height
		}
	}

	fun toggle() {
		// Before any request, the view's current visibility seeds lastVisible, so a visible view
		// toggles to hidden.
		val visible = lastVisible ?: view.isVisible
			.also { lastVisible = it }
		setVisible(!visible)
	}

	fun setVisible(visible: Boolean,
	               smooth: Boolean = true,
	               onAppear: () -> Unit = {}) {
		val lastVisible = this.lastVisible ?: view.isVisible
		if (!smooth) {
			savedHeight?.let {
				// An instant change restores the fixed height that an earlier animation may have
				// shrunk to zero.
				view.layoutParams.height = it
			}
			view.isVisible = visible
			Log.i(TAG, "$name not smooth")
		} else if (lastVisible == visible) {
			Log.i(TAG, "$name set same visibility = $visible")
			// A repeated request for the current state ends any running animation at its final
			// height.
			if (animator.isRunning) animator.end()
		} else if (!lastVisible && visible) {
			Log.i(TAG, "$name appear animation")
			// Reading the current height lets an appear that interrupts a collapse continue from
			// the height it had reached.
			val startHeight = view.height
			view.isVisible = true
			view.measureAndLayout()
			// For example, a layout height of 120 saved in init animates 0 to 120; with no saved
			// height, the height measured after measureAndLayout is the target.
			val endHeight = savedHeight ?: view.measuredHeight
			animator.apply {
				removeAllUpdateListeners()
				cancel()
				duration = this@VerticalAnimator.duration
				setIntValues(startHeight, endHeight)
				interpolator = FastOutSlowInInterpolator()
				addUpdateListener {
					val currentValue = it.animatedValue as Int
					view.layoutParams.height = currentValue
					view.requestLayout()
					if (currentValue == endHeight)
						onAppear()
				}
				start()
			}
		} else {
			Log.i(TAG, "$name disappear animation")
			view.measureAndLayout()
			val endHeight = 0
			animator.apply {
				removeAllUpdateListeners()
				cancel()
				duration = this@VerticalAnimator.duration
				setIntValues(view.measuredHeight, endHeight)
				// Makes sure isGone is set only once, even if more than one frame reports zero.
				var isFinished = false
				interpolator = FastOutSlowInInterpolator()
				addUpdateListener {
					val currentValue = it.animatedValue as Int
					view.layoutParams.height = currentValue
					view.requestLayout()
					if (currentValue == endHeight) {
						if (!isFinished) {
							isFinished = true
							view.isGone = true
						}
					}
				}
				start()
			}
		}
		// Recorded at once rather than when the animation ends, so a call made during the
		// animation compares against this target.
		this@VerticalAnimator.lastVisible = visible
	}
}
