package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonNumber

/** The OData client's JSON number factory (not an ML Kit class): the number keeps its literal text. */
object JsonNumbers {
    @JvmStatic fun of(literal: String): JsonNumber = JsonNumber().also { it.value = literal }
}
