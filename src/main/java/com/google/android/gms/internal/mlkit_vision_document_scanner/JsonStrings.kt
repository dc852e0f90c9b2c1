package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonString

/** The OData client's JSON string factory (not an ML Kit class). */
object JsonStrings {
    @JvmStatic fun of(value: String): JsonString = JsonString().also { it.value = value }
}
