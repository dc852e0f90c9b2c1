package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonStrings

class JsonString2(value: String) : JsonStringLiteral(value) {
  /**
   * Built once at construction, so toElement() returns the same element every time.
   */
  val element: JsonString = JsonStrings.of(value)
  override fun toElement(): JsonElement {
    return element
  }
}
