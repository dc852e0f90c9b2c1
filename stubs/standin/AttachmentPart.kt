// Part of the stand-in of the company's server (StandInServer.kt): the requisitions' attachments, which the app sends
// and fetches through their REST address (https on the default port, the stand-in's TLS server):
// POST requisition_attachments/v1/requisitions/{id}/attachments?realm=SITE with the file as a multipart part keeps it
// with the requisition, GET .../attachments/{attachmentId} gives its bytes back and DELETE removes it. The
// requisition's header lists its attachments in its AttachmentSet (RequisitionPart.kt).
package standin

import java.util.UUID
import org.json.JSONObject

/** A file attached to a requisition. */
class StoredAttachment(val id: String, val name: String, val contentType: String, val bytes: ByteArray) {
    fun node(req: Req) = Node(props("AttachmentsId" to id, "BaseId" to id, "Name" to name, "ContentType" to contentType,
        "Value" to name, "IsExternal" to false, "IsEditable" to (req.status == "Composing"), "IsHidden" to false,
        "TimeCreated" to "${req.created}", "User" to req.owner.fullName))
}

/** The part named [name] of a multipart body: its file name, content type and bytes. */
private fun Call.filePart(name: String): StoredAttachment? {
    val boundary = header("content-type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
    // Latin-1 keeps each byte as one character, so a part's content goes back to the same bytes.
    val text = String(bytes, Charsets.ISO_8859_1)
    return text.split("--$boundary").map { it.removePrefix("\r\n") }.firstNotNullOfOrNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
        if (!disposition.contains("name=\"$name\"")) return@firstNotNullOfOrNull null
        val type = head.lines().firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
        StoredAttachment(UUID.randomUUID().toString(), disposition.substringAfter("filename=\"", "").substringBefore('"'),
            type ?: "application/octet-stream", part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }
}

fun attachmentPart(server: StandInServer) {
    val prefix = "/requisition_attachments/v1/requisitions/"
    server.prefixes[prefix] = Handler { call ->
        // {id}/attachments or {id}/attachments/{attachmentId}
        val segments = call.path.removePrefix(prefix).split('/')
        val req = call.requisitions().all.firstOrNull {
            it.uniqueName == segments[0] && (it.owner == call.user || it.approvals.any { a -> a.approver == call.user })
        } ?: return@Handler notFound("No requisition ${segments[0]}.")
        val attachment = segments.getOrNull(2)?.let { id -> req.attachments.firstOrNull { it.id == id } ?: return@Handler notFound("No attachment $id.") }
        val notEditable = if (req.owner != call.user || req.status != "Composing") error(400, "NotEditable", "Requisition ${req.uniqueName} is ${req.status}.") else null
        when {
            segments.getOrNull(1) != "attachments" -> notFound("No resource at ${call.path}.")
            call.method == "POST" && attachment == null -> {
                if (notEditable != null) return@Handler notEditable
                val file = call.filePart("file") ?: return@Handler error(400, "NoFile", "The upload holds no file part.")
                req.attachments += file
                Reply(201, JSONObject().put("attachmentId", file.id).put("attachmentContent", JSONObject()).toString())
            }
            call.method == "GET" && attachment != null -> Reply(200, contentType = attachment.contentType, bytes = attachment.bytes)
            call.method == "DELETE" && attachment != null -> {
                if (notEditable != null) return@Handler notEditable
                req.attachments.remove(attachment)
                Reply(204)
            }
            else -> error(405, "MethodNotAllowed", "${call.method} is not allowed here.")
        }
    }
}
