package com.sap.ariba.ibx.ui.requisitions

import com.sap.ariba.ibx.R

/** The tabs of the requisitions screen; a chip's id is its tab's ordinal. */
enum class RequisitionTabs(val titleRes: Int) {
    MY_REQUISITIONS(R.string.requisitions_tab_my_requisitions),
    TO_APPROVE(R.string.requisitions_tab_to_approve),
}
