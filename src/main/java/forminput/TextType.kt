package forminput

import app.requisition.ui.ItemBase

/** A single-line text input. */
object TextType : ItemBase()
