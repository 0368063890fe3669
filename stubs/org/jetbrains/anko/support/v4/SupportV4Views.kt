// Stand-in for Anko's support-v4 module (org.jetbrains.anko.support.v4), which is not served by
// any registry here: only the members this app calls, under Anko's own names, built on the
// AndroidX NestedScrollView that replaced the support-library one.
@file:JvmName("SupportV4ViewsKt")
package org.jetbrains.anko.support.v4

import android.content.Context
import android.view.ViewManager
import androidx.core.widget.NestedScrollView
import org.jetbrains.anko.ankoView

open class _NestedScrollView(ctx: Context) : NestedScrollView(ctx)

inline fun Context.nestedScrollView(init: _NestedScrollView.() -> Unit): NestedScrollView =
	ankoView({ ctx: Context -> _NestedScrollView(ctx) }, 0, init)

inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit): NestedScrollView =
	ankoView({ ctx: Context -> _NestedScrollView(ctx) }, 0, init)
