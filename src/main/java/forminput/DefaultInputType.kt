package forminput

import app.requisition.ui.ItemBase

/** An input with no special type; it gets only the common setup. */
object DefaultInputType : ItemBase()
