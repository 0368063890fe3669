// Stand-in for Anko (org.jetbrains.anko, anko-sdk27 generated Properties.kt, JVM name
// Sdk27PropertiesKt), which is not served by any registry here: only the members this app calls,
// under Anko's own names. Like Anko's, these properties are write-only.
@file:JvmName("Sdk27PropertiesKt")
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView

var View.backgroundResource: Int
	@Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
	get() = throw AnkoException("'View.backgroundResource' property does not have a getter")
	set(v) = setBackgroundResource(v)

var ImageView.imageResource: Int
	@Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
	get() = throw AnkoException("'ImageView.imageResource' property does not have a getter")
	set(v) = setImageResource(v)
