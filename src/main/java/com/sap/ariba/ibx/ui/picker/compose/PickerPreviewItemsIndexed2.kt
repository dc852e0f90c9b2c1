/*
 * Content-type function: indexing throws on a bad index; every row gets null.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal class PickerPreviewItemsIndexed2(
  private val items: List<Pair<String, Int>>
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
