package com.sap.ariba.ibx.user

/** Where the sync of one requisition list stands (app.persona.UserSessionState keeps one per list). */
enum class RequisitionListSyncState {
    EMPTY,
    SYNCING,
    SYNCED,
    NOT_SYNCED,
    ERROR
}
