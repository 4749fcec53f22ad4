package extensions

import android.widget.TextView

/** The text colour of a button or label, e.g. white on the selected segment of a switch. */
fun TextView.applyTextColor(color: Int) = setTextColor(color)
