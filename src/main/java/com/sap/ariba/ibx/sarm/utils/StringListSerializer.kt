package com.sap.ariba.ibx.sarm.utils

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Deserialization of list of Strings in the JSON response that may be sent as a single string. Transforms the
 * single String entry into a list with a single entry.
 */
object StringListSerializer :
    JsonTransformingSerializer<List<String>>(ListSerializer(String.serializer())) {

  /**
   * A non-array element such as "x" becomes the one-item array ["x"]; arrays, including empty
   * ones, pass through unchanged.
   */
  override fun transformDeserialize(element: JsonElement): JsonArray {
    return when (element) {
      is JsonArray -> element
      else -> JsonArray(listOf(element))
    }
  }
}
