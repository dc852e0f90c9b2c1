package com.sap.ariba.ibx.api.ariba.data.service.requisition

/**
 * Header update request. Only needByDate, holdTillDate and the ship-to payload may be null. Set
 * entries may also be null.
 */
data class UpdateRequestToAriba(
    val uniqueName: String,
    val newVersion: Int,
    val needByDate: Long?,
    val holdTillDate: Long?,
    val deliverTo: String,
    val name: String,
    val mobileShipToPayload: MobileShipToPayload?,
    val customFieldPayloads: List<CustomFieldPayload?>,
    val changedHeaderFields: Set<String?>
) {
    /** The requisition's title (name), which a header update always sends. */
    val comment: String get() = name
}
