package com.google.android.gms.internal.mlkit_vision_document_scanner

import java.util.Locale

/** The OData client's Content-Type helpers for batch bodies (not an ML Kit class). */
object o4 {
    /** The boundary parameter of a content type such as `multipart/mixed; boundary=b1`, unquoted; null when absent. */
    @JvmStatic fun a(contentType: String?): String? {
        val params = contentType?.split(';')?.drop(1) ?: return null
        for (param in params) {
            val eq = param.indexOf('=')
            if (eq > 0 && param.substring(0, eq).trim().equals("boundary", ignoreCase = true)) {
                return param.substring(eq + 1).trim().removeSurrounding("\"")
            }
        }
        return null
    }

    /** Whether the content type, parameters aside, is multipart/mixed (in any case). */
    @JvmStatic fun b(contentType: String?): Boolean =
        contentType != null && contentType.substringBefore(';').trim().lowercase(Locale.ROOT) == "multipart/mixed"
}
