// Stand-in for Anko (org.jetbrains.anko, anko-commons Dimensions.kt), which is not served by any
// registry here: only the members this app calls, under Anko's own names, with Anko's behaviour.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

/** Converts dp to whole pixels with the display density, as Anko does (truncating). */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

/** The dimension resource in whole pixels. */
fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)
