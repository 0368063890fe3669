// Stand-in for Anko (org.jetbrains.anko.internals.AnkoInternals), which is not served by any
// registry here: only the members this app calls, under Anko's own names and behaviour.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper
import org.jetbrains.anko.AnkoException

object AnkoInternals {
	fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
		is ViewGroup -> manager.addView(view)
		else -> throw AnkoException("$manager is the wrong parent")
	}

	fun getContext(manager: ViewManager): Context = when (manager) {
		is ViewGroup -> manager.context
		else -> throw AnkoException("$manager is the wrong parent")
	}

	/** Wraps the context in the theme unless no theme is asked for or it already has it. */
	fun wrapContextIfNeeded(ctx: Context, theme: Int): Context {
		return if (theme != 0 && (ctx !is ContextThemeWrapper || ctx.themeResId != theme)) {
			ContextThemeWrapper(ctx, theme)
		} else {
			ctx
		}
	}
}
