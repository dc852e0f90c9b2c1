package com.sap.ariba.ibx.user

/**
 * What the signed-in user may do in the app, as app.persona.PersonaResolver derives it from the
 * user's groups: shop (buyer), approve, both, or neither.
 */
enum class Persona {
    NONE,
    BUYER,
    APPROVER,
    BUYER_AND_APPROVER;

    /** True for the personas that may shop and create requisitions. */
    fun isBuyer(): Boolean = this == BUYER || this == BUYER_AND_APPROVER

    /** True for the personas that may search the catalog: the buyers. */
    fun isSearchEnabled(): Boolean = isBuyer()
}
