/*
 * A plain data class, not @Serializable, with RequisitionItem's summary fields, each defaulting to
 * empty or UNKNOWN.
 */
package com.sap.ariba.ibx.data.dto.requisition

data class RequisitionListItem(
    var requisitionID: String = "",
    var name: String = "",
    var status: RequisitionStatus = RequisitionStatus.UNKNOWN,
    var createDate: String = "",
    var timeUpdated: String = "",
    var imageUrl: String = ""
)
