// Stand-in for Anko (org.jetbrains.anko, anko-sdk27 layouts), which is not served by any registry
// here: only the classes this app uses, under Anko's own names. Anko's layout-params helpers
// (lparams) are not called by the app and are left out.
package org.jetbrains.anko

import android.content.Context
import android.widget.LinearLayout

open class _LinearLayout(ctx: Context) : LinearLayout(ctx)
