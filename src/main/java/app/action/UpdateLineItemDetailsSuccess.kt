package app.action

/** A line item's details were updated. */
object UpdateLineItemDetailsSuccess : NamedAction("updateLineItemDetailsSuccess")
