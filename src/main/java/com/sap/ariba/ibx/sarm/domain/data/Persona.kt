package com.sap.ariba.ibx.sarm.domain.data

/**
 * The user's role in the second shopping experience. The home screen maps it by ordinal:
 * Requester and Admin (a requester who also approves) see their requested items, Approver and
 * UNSUPPORTED see none. UNSUPPORTED is a user without a role there.
 */
enum class Persona {
    Approver,
    Requester,
    Admin,
    UNSUPPORTED,
}
