// Stand-in for Anko (org.jetbrains.anko, anko-sdk27 view factories and DSL builders), which is
// not served by any registry here: only the members this app calls, under Anko's own names and
// with Anko's behaviour (a builder creates the view, runs init on it, then adds it to its parent).
@file:JvmName("Sdk27ViewsKt")
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

object `$$Anko$Factories$Sdk27View` {
	val BUTTON = { ctx: Context -> Button(ctx) }
	val CHECK_BOX = { ctx: Context -> CheckBox(ctx) }
	val RADIO_BUTTON = { ctx: Context -> RadioButton(ctx) }
	val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
}

object `$$Anko$Factories$Sdk27ViewGroup` {
	val LINEAR_LAYOUT = { ctx: Context -> _LinearLayout(ctx) }
	val RADIO_GROUP = { ctx: Context -> RadioGroup(ctx) }
}

object `$$Anko$Factories$CustomViews` {
	val VERTICAL_LAYOUT_FACTORY = { ctx: Context ->
		val view = _LinearLayout(ctx)
		view.orientation = LinearLayout.VERTICAL
		view
	}
}

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
	ankoView(`$$Anko$Factories$CustomViews`.VERTICAL_LAYOUT_FACTORY, 0, init)

inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
	val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
	val view = factory(ctx)
	view.init()
	AnkoInternals.addView(this, view)
	return view
}

/** Built on a plain Context there is no parent: the view is only created and returned. */
inline fun <T : View> Context.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
	val ctx = AnkoInternals.wrapContextIfNeeded(this, theme)
	val view = factory(ctx)
	view.init()
	return view
}
