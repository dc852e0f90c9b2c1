package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonElement
import app.json.JsonObject3
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import odata.query.BinaryValue

/** The OData client's checked conversions (not an ML Kit class). */
object CheckedConversions {
    /** The element as a JSON object; anything else (null included) throws JsonException. */
    @JvmStatic fun toJsonObject(element: JsonElement?): JsonObject3 =
        element as? JsonObject3 ?: throw JsonException("Expected a JSON object, found '$element'.")

    /** The bytes as a binary value. */
    @JvmStatic fun toBinaryValue(bytes: ByteArray): BinaryValue = BinaryValue().also { it.value = bytes }
}
