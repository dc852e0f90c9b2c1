/*
 * Groups the values for a submission; both dates are nullable Long values, while
 * customFieldPayloads is a required list.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

data class SubmitRequestToAriba(
    val uniqueName: String,
    val newVersion: Int,
    val needByDate: Long?,
    val holdTillDate: Long?,
    val deliverTo: String,
    val name: String,
    val mobileShipToPayload: MobileShipToPayload?,
    val customFieldPayloads: List<CustomFieldPayload> //Nullable-No

)
