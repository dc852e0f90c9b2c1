package com.sap.ariba.ibx.utils

/** File types the app treats specially, by their MIME type. */
enum class FileType(val mimeType: String) {
    PNG("image/png"),
    JPG("image/jpg"),
    JPEG("image/jpeg")
}
