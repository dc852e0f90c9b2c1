package forminput

import app.requisition.ui.ItemBase

/** A multi-line text input showing heightLines lines (null: the view's default). */
class MultiLineType(val heightLines: Int?) : ItemBase()
