@file:JvmName("FontSizeContext")

package com.quaronix.listsformagazine.ui

import android.content.Context

/** Kotlin form of FontSizeContextKt.getWidgetFontMultiplier: the stored widget text size factor. */
fun Context.getWidgetFontMultiplier(): Float = FontSizeContextKt.getWidgetFontMultiplier(this)
