package com.sap.ariba.ibx.ui.requisitions

import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors

/**
 * How a requisition's status shows in the lists: its text, and for some statuses an icon and a semantic colour
 * (ApprovedStatus, DeniedStatus, NeutralStatus).
 */
abstract class RequisitionStatusStyle @JvmOverloads constructor(
    private val textResId: Int,
    val iconId: Int? = null,
    val semanticColor: FioriSemanticColors? = null,
) {
    open fun getTextStringResId(): Int = textResId

    /** The names the home's requisition cards read: the status text, its icon (0 when none) and colour. */
    val statusTextRes: Int get() = getTextStringResId()
    val statusIcon: Int get() = iconId ?: 0
    val statusColor: FioriSemanticColors? get() = semanticColor
}

/** The name the requisition mappers give the status style. */
typealias RequisitionStatusUi = RequisitionStatusStyle
