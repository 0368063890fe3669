package viewutils

import android.widget.TextView
import app.ui.extensions.TextStyle

/** Sets the text from a string resource. */
fun TextView.setTextResource(stringRes: Int) = TextStyle.setTextResource(this, stringRes)
