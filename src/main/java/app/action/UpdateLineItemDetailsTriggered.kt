package app.action

/** An update of a line item's details was started. */
object UpdateLineItemDetailsTriggered : NamedAction("updateLineItemDetailsTriggered")
