/*
 * Animates a RecyclerView item card's background color to match its activated or checked state,
 * and lifts the card while it is pressed. Touches on the item view raise translationZ on down and
 * restore baseElevation on up or cancel. updateState resolves a theme color, then either animates
 * to it over 300 ms or applies it at once. Both paths write the color through applyCardColor.
 */
package app.lists.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.getColorRes
import app.ui.extensions.resolveThemeColor
import app.ui.tint.setBackgroundTint
import com.quaronix.evvaria.R
import logging.Logger

class CardHolder @JvmOverloads constructor(
    val containerView: View,
    private val baseElevation: Float = 2f
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Each animator is kept so the next change can cancel the running one first, so two animators
     * never write the same property at once.
     */
    private var colorAnimator: ValueAnimator? = null
    private var elevationAnimator: ObjectAnimator? = null

    /**
     * Cache for findCachedView; a lookup that finds nothing is not stored, so missing ids are
     * searched again on every call.
     */
    val views = mutableMapOf<Int, View?>()

    init {
        containerView.setOnTouchListener(this::onTouch)
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                raiseElevation() /// maybe I need to move this elevation logic to the view
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                restoreElevation()
            }
        }
        // Returning false leaves the event unconsumed, so click listeners still receive it.
        return false
    }

    fun updateState(isActivated: Boolean, isChecked: Boolean = false, smooth: Boolean = true) {
        val containerView = containerView

        val color = containerView.getColorRes(
            containerView.resolveThemeColor(
                when {
                    // Order matters: activated wins over checked, so isActivated=true with
                    // isChecked=true yields colorPrimaryDark.
                    isActivated -> R.attr.colorPrimaryDark
                    isChecked -> R.attr.colorAccentLight
                    else -> R.attr.cardViewColor
                }
            )
        )

        Logger += "isActivated = $isActivated isChecked = $isChecked smooth = $smooth"

        colorAnimator?.cancel()
        if (smooth) {
            // Starts from the color currently on the view, so an interrupted animation continues
            // from where it stopped instead of jumping.
            colorAnimator = ValueAnimator.ofArgb(containerView.getCardColor(), color).apply {
                duration = 300
                addUpdateListener { animator ->
                    updateColor(containerView, this, animator)
                }
            }
            colorAnimator?.start()
        } else {
            applyCardColor(containerView, color)
        }

    }

    private fun updateColor(
        view: View,
        animator: ValueAnimator,
        anim: ValueAnimator
    ) {
        val animatedValue = animator.animatedValue as Int
        applyCardColor(view, animatedValue)
    }

    fun findCachedView(id: Int): View? =
        views[id] ?: containerView.findViewById<View>(id)?.also { views[id] = it }


    fun restoreElevation() {
        animateElevation(baseElevation)
    }

    fun raiseElevation() {
        animateElevation(10f)
    }

    /**
     * Animates translationZ, which adds on top of the view's own elevation rather than replacing
     * it.
     */
    private fun animateElevation(translationZ: Float) {
        Logger += "translationZ = $translationZ"
        elevationAnimator?.cancel()
        elevationAnimator = ObjectAnimator.ofFloat(containerView, "translationZ", translationZ)
            .apply {
                duration = 300
                start()
            }
    }

    /**
     * A non-CardView must have a ColorDrawable background for this cast to succeed.
     */
    private fun View.getCardColor(): Int {
        return when (this) {
            is CardView -> cardBackgroundColor.defaultColor
            else -> return (background as ColorDrawable).color
        }
    }

    private fun applyCardColor(view: View, color: Int) {
        if (view is CardView) {
            view.setCardBackgroundColor(color)
        } else {
            view.setBackgroundTint(color)
        }
    }

}
