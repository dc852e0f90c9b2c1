package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

/** The two lists the my-requests screen counts and opens. */
enum class RequestType {
    ORDER_REQUESTED_ITEMS,
    CREATE_REQUISITION,
}
