// Stand-in for Anko (org.jetbrains.anko, anko-commons CustomLayoutProperties.kt), which is not
// served by any registry here: only the members this app calls, under Anko's own names.
package org.jetbrains.anko

import android.view.ViewGroup

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT
