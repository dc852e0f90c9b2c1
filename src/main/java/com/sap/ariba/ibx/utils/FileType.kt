package com.sap.ariba.ibx.utils

/** File types the app treats specially, by their MIME type. */
enum class FileType(val mimeType: String) {
    PNG("image/png"),
    JPG("image/jpg"),
    JPEG("image/jpeg");

    /** The MIME type under the names the attachment mapper matches and stores it by. */
    val contentType: String get() = mimeType
    val typeName: String get() = mimeType
}
