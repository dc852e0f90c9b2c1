/*
 * Always yields null, so no parser function is supplied by default.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import org.json.JSONObject

internal object PBoxParserDefault : () -> (() -> JSONObject?)? {
    override fun invoke(): (() -> JSONObject?)? {
        return null
    }
}
