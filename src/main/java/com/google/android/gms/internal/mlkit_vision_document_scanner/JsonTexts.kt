package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonElement
import app.json.JsonParser
import app.json.JsonSource

/** The OData client's JSON text reader (not an ML Kit class): the element the text holds, null for JSON null. */
object JsonTexts {
    @JvmStatic fun parse(text: String): JsonElement? = JsonParser.parse(JsonSource.of(text))
}
