/*
 * Maps an index and pair to a ListPickerItem whose id is the pair's number, whose label is its
 * text, and whose slot draws the label composable.
 */
package com.sap.ariba.ibx.ui.picker.compose

import app.listpicker.ListPickerItem

internal object PickerPreviewToListPickerItem : Function2<Int, Pair<String, Int>, ListPickerItem> {
  public override fun invoke(index: Int, pair: Pair<String, Int>): ListPickerItem {
    val label = PickerPreviewToListPickerItemLabel(pair)
    return ListPickerItem(
        id = pair.second,
        label = pair.first,
        item = { label() })
  }
}
