package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.StringList

/** The OData client's text list helper (not an ML Kit class). */
object TextLists {
    /** The text as a one-item list; empty text gives an empty list. */
    @JvmStatic fun ofText(text: String): StringList = StringList(1).also { if (text.isNotEmpty()) it.add(text) }
}
