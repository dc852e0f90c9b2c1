package com.sap.ariba.ibx.api.ariba.data.service.requisition

/**
 * The header fields that an update of a requisition can carry (the header values of UpdateRequestToAriba), in the
 * order RemoteServiceImpl.updateRequisition handles them (it matches on the ordinal; the name is not sent through
 * the header fields). Each name is the field's property name in the service's HeaderFields.
 */
enum class SupportedHeaderFields(val fieldName: String) {
    HoldTillDate("HoldTillDate"),
    DeliverTo("DeliverTo"),
    Name("Name"),
    NeedBy("NeedBy"),
    MobileShipTo("MobileShipTo");

    companion object {
        /** The ship-to field, under the name the checkout screen uses. */
        val MOBILE_SHIP_TO get() = MobileShipTo
    }
}
