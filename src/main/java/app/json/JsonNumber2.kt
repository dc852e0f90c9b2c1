package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonNumbers

class JsonNumber2(literal: String) : NumericToken(literal) {
  /**
   * Built once from the literal, so every toElement() call returns this same element.
   */
  val element: JsonNumber = JsonNumbers.of(literal)
  override fun toElement(): JsonElement {
    return element
  }
}
