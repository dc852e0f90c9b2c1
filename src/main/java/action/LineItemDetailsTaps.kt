package action

import app.action.NamedAction

/** The action logger, under the name the line item details screen takes it by. */
typealias AppLogger = app.action.Logger2

/** The unsaved-changes dialog's discard was tapped on a checkout line's details. */
object DiscardLineItemDetailsFromCloseTapped : NamedAction("discardLineItemDetailsFromCloseTapped") {
    val instance get() = this
}

/** A header field's picker (other than the ship-to and flexible master data fields) was opened from a line. */
object SupportedHeaderFieldsTapped : NamedAction("supportedHeaderFieldsTapped") {
    val instance get() = this
}
