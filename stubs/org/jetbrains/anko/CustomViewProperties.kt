// Stand-in for Anko (org.jetbrains.anko, anko-commons CustomViewProperties.kt), which is not
// served by any registry here: only the members this app calls, under Anko's own names.
package org.jetbrains.anko

import android.util.TypedValue
import android.widget.TextView

/** Write-only, as in Anko: sets the text size in pixels from a dimension resource. */
var TextView.textSizeDimen: Int
	@Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
	get() = throw AnkoException("'TextView.textSizeDimen' property does not have a getter")
	set(v) = setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(v))
