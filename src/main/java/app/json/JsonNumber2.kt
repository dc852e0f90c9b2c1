package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.A4_2

class JsonNumber2(literal: String) : NumericToken(literal) {
  /**
   * Built once from the literal, so every c() call returns this same element.
   */
  val element: JsonNumber = A4_2.a(literal)
  override fun c(): JsonElement {
    return element
  }
}
