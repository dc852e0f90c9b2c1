package logging

import app.action.NamedAction

/** The checkout screen's taps, logged through its navigator's or its own action logger. */
object LoggedSafeEvent {
    object ProductDetailsTapped : NamedAction("productDetailsTapped")
    object EditLineItemTapped : NamedAction("editLineItemTapped")
    object ProceedButtonTapped : NamedAction("proceedButtonTapped")
    object ShippingAddressPickerTapped : NamedAction("shippingAddressPickerTapped")
    object CustomFieldPickerTapped : NamedAction("customFieldPickerTapped")
    object UnknownFieldTapped : NamedAction("unknownFieldTapped")
    object ShipToActionTapped : NamedAction("shipToActionTapped")
}
