package com.google.android.gms.internal.mlkit_vision_document_scanner

/** The OData client's query literal helpers (not an ML Kit class). */
object S {
    /** The OData string literal of text: in single quotes, each quote doubled, after the optional type prefix. */
    @JvmStatic fun p(text: String, prefix: String?): String = (prefix ?: "") + "'" + text.replace("'", "''") + "'"
}
