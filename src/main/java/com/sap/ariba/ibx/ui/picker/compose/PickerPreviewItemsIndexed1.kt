package com.sap.ariba.ibx.ui.picker.compose

// Placeholder content-type lambda; it always throws.
internal class PickerPreviewItemsIndexed1 : Function1<Int, Any?> {
  /**
   * The index is never read, so no index avoids the exception.
   */
  public override fun invoke(index: Int): Any? = throw NullPointerException()
}
