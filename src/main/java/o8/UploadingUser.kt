package o8

import com.sap.ariba.ibx.api.ariba.data.service.attachment.UploadingUserSerializer
import kotlinx.serialization.Serializable

/** The user who uploaded an attachment: its id (baseId) and display value. */
@Serializable(with = UploadingUserSerializer::class)
data class UploadingUser(
    val baseId: String,
    val value: String
) {
    companion object
}
