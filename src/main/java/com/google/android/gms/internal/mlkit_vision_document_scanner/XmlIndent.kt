package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.support.ByteCharBuffer

/** The OData client's XML writer helper (not an ML Kit class): the indentation of a line. */
object XmlIndent {
    /** Appends [indent] spaces; a negative indent (no formatting) appends none. */
    @JvmStatic fun append(buffer: ByteCharBuffer, indent: Int) {
        for (i in 0 until indent) buffer.appendChar(' ')
    }
}
