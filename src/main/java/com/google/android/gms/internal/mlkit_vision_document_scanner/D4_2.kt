package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonString

/** The OData client's JSON string factory (not an ML Kit class). */
object D4_2 {
    @JvmStatic fun a(value: String): JsonString = JsonString().also { it.value = value }
}
