package app.action

/** The user opened the account information from the profile. */
object AccountInfoButtonTapped : NamedAction("accountInfoButtonTapped")

/** The user opened the shipping addresses (from the profile or a line item's ship-to field). */
object ShippingAddressButtonTapped : NamedAction("shippingAddressButtonTapped") {
    /** The object itself, as the line item details screen names it. */
    val instance: ShippingAddressButtonTapped get() = this
}

/** The user opened the settings from the profile. */
object SettingsButtonTapped : NamedAction("settingsButtonTapped")

/** The user opened the feedback page from the profile. */
object FeedbackTapped : NamedAction("feedbackTapped")

/** The user chose to sign out from the profile. */
object SignOutTapped : NamedAction("signOutTapped")
