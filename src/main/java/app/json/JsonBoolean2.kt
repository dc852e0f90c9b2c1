/*
 * Wraps a boolean as a kind-1 token whose element is one of JsonBoolean's two shared constants,
 * chosen once in init; TRUE and FALSE are shared instances, and toString delegates to that
 * element.
 */
package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken

class JsonBoolean2(v: Boolean) : JsonToken() {
  override final fun kind(): Int {
    return 1
  }

  val element: JsonBoolean
  override fun toElement(): JsonElement {
    return element
  }

  override fun toString(): String {
    return toElement().toString()
  }

  companion object {
    val TRUE = JsonBoolean2(true)
    val FALSE = JsonBoolean2(false)
  }

  init {
    element = if (v) JsonBoolean.TRUE_VALUE else JsonBoolean.FALSE_VALUE
  }
}
