package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonNumber

/** The OData client's JSON number factory (not an ML Kit class): the number keeps its literal text. */
object A4_2 {
    @JvmStatic fun a(literal: String): JsonNumber = JsonNumber().also { it.value = literal }
}
