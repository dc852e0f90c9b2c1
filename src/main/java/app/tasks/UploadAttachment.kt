/*
 * Upload work input; uriString and mimeType may be null.
 */
package app.tasks

data class UploadAttachment(
    val requisitionId: String,
    val uploadId: String,
    val uriString: String?,
    val fileName: String,
    val mimeType: String?
) : TaskAction
