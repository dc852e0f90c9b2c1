/*
 * Always yields null, meaning no file is supplied by default.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import java.io.File

internal object FileDefault : () -> File? {
    override fun invoke(): File? {
        return null
    }
}
