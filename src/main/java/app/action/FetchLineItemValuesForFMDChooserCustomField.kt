package app.action

/** The values of a line item's FMD chooser custom field were fetched. */
object FetchLineItemValuesForFMDChooserCustomField : NamedAction("fetchLineItemValuesForFMDChooserCustomField")
