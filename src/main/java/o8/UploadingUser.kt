package o8

/** The user who uploaded an attachment: its id (baseId) and display value. */
data class UploadingUser(
    val baseId: String,
    val value: String
) {
    companion object
}
