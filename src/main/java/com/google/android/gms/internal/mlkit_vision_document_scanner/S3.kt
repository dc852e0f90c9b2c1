package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.StringList

/** The OData client's text splitting helper (not an ML Kit class). */
object S3 {
    /** The parts of text between the delimiters, in order; empty parts are kept. */
    @JvmStatic fun b(text: String, delimiter: String): StringList {
        val parts = text.split(delimiter)
        return StringList(parts.size).also { list -> parts.forEach { list.add(it) } }
    }
}
