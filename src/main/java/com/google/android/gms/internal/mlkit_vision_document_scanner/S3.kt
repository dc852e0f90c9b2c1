package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.StringList

/** The OData client's text splitting helper (not an ML Kit class). */
object S3 {
    /** The strings of a collection value (each item's text). */
    @JvmStatic fun a(collection: odata.query.ValueCollection): StringList {
        val items = collection.untypedList
        return StringList(items.count).also { list -> for (index in 0 until items.count) list.add(items[index].toString()) }
    }

    /** The parts of text between the delimiters, in order; empty parts are kept. */
    @JvmStatic fun b(text: String, delimiter: String): StringList {
        val parts = text.split(delimiter)
        return StringList(parts.size).also { list -> parts.forEach { list.add(it) } }
    }
}
