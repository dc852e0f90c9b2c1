package forms

/** A product that must be ordered with the one shown: a row of the product details' mandatory items. */
typealias MandatoryItem = mandatorylist.ActionButton
