package forminput

import app.requisition.ui.ItemBase

/** A numeric input. */
class NumberType : ItemBase()
