package com.sap.ariba.ibx.sarm.data.dto.requesteditem

/** What a line item's cost is assigned to. */
enum class AccountAssignmentCategory {
    COST_CENTER,
    UNKNOWN,
}
