package model

import kotlinx.serialization.Serializable

/** An attachment stored with a requisition on the back end: its id and its content. */
@Serializable
data class Attachment(
    val attachmentId: String = "",
    val attachmentContent: AttachmentContent = AttachmentContent()
)

/** The content of an [Attachment]; the demo source uploads nothing and hands back an empty one. */
@Serializable
class AttachmentContent
