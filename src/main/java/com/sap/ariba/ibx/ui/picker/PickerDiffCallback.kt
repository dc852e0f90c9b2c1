/*
 * Adapts two caller-supplied comparison lambdas to DiffUtil's item callback, so the list adapter
 * can tell which picker rows are the same entry and which changed content.
 */
package com.sap.ariba.ibx.ui.picker

import androidx.recyclerview.widget.DiffUtil

class PickerDiffCallback(
  private val itemsTheSame: (PickerListItem, PickerListItem) -> Boolean,
  private val contentsTheSame: (PickerListItem, PickerListItem) -> Boolean
) : DiffUtil.ItemCallback<PickerListItem>() {
  override fun areItemsTheSame(oldItem: PickerListItem, newItem: PickerListItem): Boolean =
    itemsTheSame.invoke(oldItem, newItem)

  override fun areContentsTheSame(oldItem: PickerListItem, newItem: PickerListItem): Boolean =
    contentsTheSame.invoke(oldItem, newItem)
}
