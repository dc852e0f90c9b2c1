/*
 * Forwards a click on a picker row to the adapter's onItemClick with that row's item.
 */
package com.sap.ariba.ibx.ui.picker

import android.view.View

class PickerItemClickListener(
  private val adapter: PickerListAdapter,
  private val item: PickerListItem
) : View.OnClickListener {
  override fun onClick(v: View) = adapter.onItemClick(item)
}
