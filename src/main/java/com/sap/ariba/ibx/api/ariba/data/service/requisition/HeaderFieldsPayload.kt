/*
 * Groups the requisition header fields. Every field but mobileShipTo must be given, and each is
 * serialized under its property name.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.Serializable

@Serializable
data class HeaderFieldsPayload (
    var needBy: NeedByPayload,          //Nullable-No
    var holdTill: HoldTillDatePayload,  //Nullable-No
    var deliverTo: DeliverToPayload,    //Nullable-No
    var customFieldSet: List<CustomFieldPayload>, //Nullable-No
    var mobileShipTo: MobileShipToPayload? = null         //Nullable-Yes
)
