package app.action

/** The taps on a checkout line's details screen (LineItemDetailsFragment), each logged under its name. */

/** The line's product cell was tapped: its product details open. */
object CheckoutProductDetailsTapped : NamedAction("checkoutProductDetailsTapped") {
    val instance get() = this
}

/** The screen's close button (or back) was tapped. */
object CloseLineItemDetailsTapped : NamedAction("closeLineItemDetailsTapped") {
    val instance get() = this
}

/** A flexible master data field (cus_FMD...) was opened. */
object FlexMasterDataTapped : NamedAction("flexMasterDataTapped") {
    val instance get() = this
}

/** The unsaved-changes dialog's save was tapped. */
object SaveLineItemDetailsFromCloseTapped : NamedAction("saveLineItemDetailsFromCloseTapped") {
    val instance get() = this
}

/** The screen's save button was tapped. */
object SaveLineItemDetailsTapped : NamedAction("saveLineItemDetailsTapped") {
    val instance get() = this
}

/** A yes/no custom field of the line was switched. */
object UpdateLineItemBoolCustomField : NamedAction("updateLineItemBoolCustomField") {
    val instance get() = this
}

/** A chooser custom field of the line was given a value from its picker. */
object UpdateLineItemChooserCustomField : NamedAction("updateLineItemChooserCustomField") {
    val instance get() = this
}

/** A flexible master data field of the line was given a value from its picker. */
object UpdateLineItemFMDCustomField : NamedAction("updateLineItemFMDCustomField") {
    val instance get() = this
}
