package draftinput

/**
 * What a requisition draft takes beside the form's values: the user's [currency] and the
 * requisition's [version] and id. [value], [position] and [extra] are the draft mapper's names.
 */
data class FormInputs(
    val currency: String,
    val version: Int,
    val requisitionId: String
) {
    val value: String get() = currency
    val position: Int get() = version
    val extra: String get() = requisitionId
}
