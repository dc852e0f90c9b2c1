package com.sap.ariba.ibx.ui.form.view

/**
 * Stateless adapter that converts a list-picker value to its display string.
 */
object DisplayValueMapper : (Any?) -> String? {
  /**
   * A null input becomes the text "null", never a Kotlin null.
   */
  override fun invoke(p1: Any?): String = (p1 as? String) ?: p1.toString()
}
