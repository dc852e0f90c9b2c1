/*
 * A kind-3 string token that builds a new element with JsonStrings.of on each toElement call
 * unless a subclass overrides it; toString is final and always goes through toElement.
 */
package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonStrings
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken

open class JsonStringLiteral(val value: String) : JsonToken() {
  override final fun kind(): Int {
    return 3
  }

  override fun toElement(): JsonElement {
    return JsonStrings.of(value)
  }

  override final fun toString(): String {
    return toElement().toString()
  }

  companion object {
    val EMPTY = JsonString2("")
  }
}
