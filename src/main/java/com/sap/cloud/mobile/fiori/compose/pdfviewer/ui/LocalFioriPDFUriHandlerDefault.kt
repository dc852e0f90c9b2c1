/*
 * Always yields null, so there is no URI handler by default.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

internal object FioriPDFUriHandlerDefault : () -> FioriPDFUriHandler? {
    override fun invoke(): FioriPDFUriHandler? {
        return null
    }
}
