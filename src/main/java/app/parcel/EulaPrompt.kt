package app.parcel

/**
 * The texts of a confirmation that a flow asks for, handed to the flow in its screen settings and
 * picked by [key] ("eula_disagree", "reset", "logout", "registration_deletion"). Null texts keep the
 * flow's own.
 */
class EulaPrompt(
    val key: String,
    val title: String? = null,
    val body: String? = null,
    val acceptLabel: String? = null,
    val declineLabel: String? = null
)
