package app.parcel

/**
 * The texts and switches of the flow's biometric unlock screen, handed to the flow in its screen
 * settings. Null texts keep the screen's own.
 */
class ConnectionSettings(
    var title: String? = null,
    var message: String? = null,
    var passcodeButtonText: String? = null,
    var confirmButtonText: String? = null,
    var passcodeButtonVisible: Boolean = true,
    var confirmButtonVisible: Boolean = true,
    var footnoteVisible: Boolean = true,
    var footnoteUrl: String? = null
)
