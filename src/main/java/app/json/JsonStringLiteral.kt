package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonStrings
import com.google.android.gms.internal.mlkit_vision_document_scanner.E4_2

open class JsonStringLiteral(val value: String) : E4_2() {
  override final fun a(): Int {
    return 3
  }

  /**
   * Builds a new element from value on every call.
   */
  override fun c(): JsonElement {
    return JsonStrings.of(value)
  }

  override final fun toString(): String {
    return c().toString()
  }

  companion object {
    /**
     * EMPTY is a JsonString2, so its element is created only once.
     */
    val EMPTY = JsonString2("")
  }
}
