package com.sap.cloud.mobile.fiori.compose.customization

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Only decoding is transformed, so encoding still writes a plain array and a lone object decodes
 * as a one-element list.
 */
object CustomColorListSerializer : JsonTransformingSerializer<List<CustomColor>>(
        ListSerializer(CustomColor.serializer())
) {
    // If response is not an array, then it is a single object that should be wrapped into the array
    override fun transformDeserialize(element: JsonElement): JsonElement =
            if (element !is JsonArray) JsonArray(listOf(element)) else element
}
