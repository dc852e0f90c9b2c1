package app.parcel

/**
 * The texts of the flow's confirm-passcode screen, handed to the flow in its screen settings.
 * Null texts and a zero image keep the screen's own.
 */
data class ClientConfig(
    val imageResId: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val doneText: String? = null,
    val cancelText: String? = null,
    val hint: String? = null
)
