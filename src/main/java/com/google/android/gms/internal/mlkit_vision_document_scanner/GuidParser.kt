package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.GuidValue
import odata.support.Uuid

/** The OData client's GUID parser (not an ML Kit class). */
object GuidParser {
    /** The GUID of text in 8-4-4-4-12 hex digit form, or null for any other text. */
    @JvmStatic fun parse(text: String): GuidValue? {
        if (!Regex("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}").matches(text)) return null
        val hex = text.replace("-", "")
        val uuid = Uuid().also { u -> u.bytes = ByteArray(16) { (hex.substring(it * 2, it * 2 + 2).toInt(16)).toByte() } }
        return GuidValue().also { it.value_ = uuid }
    }
}
