package formfield

import app.requisition.ui.ItemBase

/**
 * The new-address form's names for its input types (the fourth argument of each field, after the
 * validator). Its fields are single-line text inputs.
 */
typealias DefaultFieldMode = forminput.TextType
typealias SecondaryFieldMode = forminput.TextType

/** A text input sized for [length] characters (the two-letter country code). */
class SizedFieldMode(val length: Int) : ItemBase()
