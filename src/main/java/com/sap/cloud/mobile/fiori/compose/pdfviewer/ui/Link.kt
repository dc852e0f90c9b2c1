package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

/** A link on a PDF page: [Type] tells a jump to another page from an outside address. */
class Link {
    enum class Type {
        EXTERNAL_LINK,
        INTERNAL_LINK
    }
}
