package app.action

/** A list picker of a field that saves at once (force refresh) was applied on the line item screen. */
object ForceRefreshEnabledListPickerApplyTapped : NamedAction("forceRefreshEnabledListPickerApplyTapped")

/** A list picker of a field that is saved later with the form was applied on the line item screen. */
object ForceRefreshDisabledListPickerApplyTapped : NamedAction("forceRefreshDisabledListPickerApplyTapped")

/** A line item's money custom field was saved. */
object UpdateLineItemMoneyCustomField : NamedAction("updateLineItemMoneyCustomField")

/** A line item's text custom field was saved. */
object UpdateLineItemTextCustomField : NamedAction("updateLineItemTextCustomField")
