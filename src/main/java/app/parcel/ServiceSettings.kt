package app.parcel

/**
 * The texts and switches of the flow's enable-biometric screen, handed to the flow in its screen
 * settings. Null texts keep the screen's own.
 */
class ServiceSettings(
    val title: String? = null,
    val message: String? = null,
    val skipButtonText: String? = null,
    val enableButtonText: String? = null,
    val showSkipButton: Boolean = true,
    val showEnableButton: Boolean = true,
    val showFootnote: Boolean = true,
    val footnoteUrls: String? = null
)
