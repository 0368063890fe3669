package app.ui.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.popup.Alignment

/**
 * A one-time hint over the whole window: everything but the target view is dimmed, and a box with
 * a title, a text and a button sits below the target (above it when there is no room below). The
 * button dismisses the hint. Build it with [Builder].
 */
@SuppressLint("ViewConstructor")
class GuideView private constructor(
    context: Context,
    private val target: View,
    private val alignment: Alignment,
    private val onDismiss: () -> Unit,
    private val messageBox: LinearLayout,
) : FrameLayout(context) {

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DIM_COLOR }
    private val targetRect = RectF()
    private val location = IntArray(2)
    private var dismissed = false

    init {
        setWillNotDraw(false)
        addView(messageBox)
    }

    /**
     * Adds the hint on top of the activity's content. Does nothing when the context is not an
     * activity's.
     */
    fun show() {
        val root = context.findActivity()?.window?.decorView as? ViewGroup ?: return
        root.addView(this, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Removes the hint and reports it to the dismiss listener, once.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
    }

    // The hint takes every touch, so the screen below waits until it is dismissed.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = true

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateTargetRect()
        val params = messageBox.layoutParams as LayoutParams
        val boxWidth = messageBox.measuredWidth
        val boxHeight = messageBox.measuredHeight
        val boxLeft = when (alignment) {
            Alignment.center -> (width - boxWidth) / 2
            Alignment.auto -> (targetRect.centerX() - boxWidth / 2f).toInt()
        }.coerceIn(params.leftMargin, maxOf(params.leftMargin, width - boxWidth - params.rightMargin))
        val below = targetRect.bottom.toInt() + params.topMargin
        val boxTop = if (below + boxHeight + params.bottomMargin <= height) {
            below
        } else {
            (targetRect.top.toInt() - boxHeight - params.bottomMargin).coerceAtLeast(0)
        }
        messageBox.layout(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateTargetRect()
        // Even-odd filling leaves the target's rectangle clear inside the dimmed window.
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(targetRect, Path.Direction.CW)
        }
        canvas.drawPath(path, dimPaint)
    }

    private fun updateTargetRect() {
        getLocationInWindow(location)
        val selfX = location[0]
        val selfY = location[1]
        target.getLocationInWindow(location)
        val x = (location[0] - selfX).toFloat()
        val y = (location[1] - selfY).toFloat()
        targetRect.set(x, y, x + target.width, y + target.height)
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var text: String? = null
        private var alignment = Alignment.auto
        private var gravity = Gravity.START
        private var textSize = 14
        private var titleSize = 16
        private val padding = IntArray(4)
        private val margins = IntArray(4)
        private var titleGravity = Gravity.START
        private var textGravity = Gravity.START
        private var buttonText: String? = null
        private var target: View? = null
        private var onDismiss: () -> Unit = {}

        fun setTitle(title: String) = apply { this.title = title }

        fun setText(text: String) = apply { this.text = text }

        /** Places the box: centred in the window, or under the target's centre with auto. */
        fun setTextAlignment(alignment: Alignment) = apply { this.alignment = alignment }

        /** Gravity of the title, text and button inside the box. */
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        /** Text size in sp. */
        fun setTextSize(size: Int) = apply { textSize = size }

        /** Title size in sp. */
        fun setTitleSize(size: Int) = apply { titleSize = size }

        /** Padding inside the box, in pixels. */
        fun setPadding(left: Int, top: Int, right: Int, bottom: Int) =
            apply { intArrayOf(left, top, right, bottom).copyInto(padding) }

        /** Space kept between the box and the target or window edges, in pixels. */
        fun setMargins(left: Int, top: Int, right: Int, bottom: Int) =
            apply { intArrayOf(left, top, right, bottom).copyInto(margins) }

        fun setTitleGravity(gravity: Int) = apply { titleGravity = gravity }

        fun setTextGravity(gravity: Int) = apply { textGravity = gravity }

        fun setButtonText(text: String) = apply { buttonText = text }

        fun setTarget(view: View) = apply { target = view }

        fun setOnDismissListener(listener: () -> Unit) = apply { onDismiss = listener }

        /**
         * Throws when no target was set.
         */
        fun build(): GuideView {
            val target = requireNotNull(target) { "GuideView needs a target view" }
            val box = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = this@Builder.gravity
                setBackgroundColor(Color.WHITE)
                setPadding(padding[0], padding[1], padding[2], padding[3])
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    setMargins(margins[0], margins[1], margins[2], margins[3])
                }
            }
            title?.let { box.addView(textView(it, titleSize, titleGravity)) }
            text?.let { box.addView(textView(it, textSize, textGravity)) }
            val button = buttonText?.let { Button(context).apply { this.text = it } }
            val guide = GuideView(context, target, alignment, onDismiss, box)
            button?.let {
                it.setOnClickListener { guide.dismiss() }
                box.addView(it)
            }
            return guide
        }

        private fun textView(value: String, sizeSp: Int, textGravity: Int) = TextView(context).apply {
            text = value
            gravity = textGravity
            setTextColor(TEXT_COLOR)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        }
    }

    private companion object {
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        val DIM_COLOR = Color.argb(0xB0, 0, 0, 0)
        // Dark text, whatever the theme's, so the title and text read on the white box.
        val TEXT_COLOR = Color.rgb(0x21, 0x21, 0x21)
    }
}
