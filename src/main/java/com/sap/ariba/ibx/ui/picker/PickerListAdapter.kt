/*
 * Shows picker options as a RecyclerView list of single-choice rows. A list passed to submitList
 * is diffed with a PickerDiffCallback built from the caller's lambdas. Each bound row shows its
 * option's display text and marks its radio button from isSelected. Clicks on the button or on the
 * whole row reach onSelect through PickerItemClickListener.
 */
package com.sap.ariba.ibx.ui.picker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R

class PickerListAdapter(
  onSelect: (PickerListItem) -> Unit,
  itemsTheSame: (PickerListItem, PickerListItem) -> Boolean,
  contentsTheSame: (PickerListItem, PickerListItem) -> Boolean
) : ListAdapter<PickerListItem, PickerViewHolder>(
  PickerDiffCallback(
    itemsTheSame,
    contentsTheSame
  )
) {
  val onItemClick = onSelect

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder =
    ListRowViews.inflateRow(parent, R.layout.empty_state).let {
      PickerViewHolder(this, it)
    }

  override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
    val listItem = getItem(position)
    holder.binding.run {
      // Only the radio button is shown, so each row reads as one choice out of many.
      checkBox.visibility = View.GONE
      radioButton.apply {
        visibility = View.VISIBLE
        isChecked = listItem.isSelected
        setOnClickListener(PickerItemClickListener(holder.adapter, listItem))
      }
      container.setOnClickListener(PickerItemClickListener(holder.adapter, listItem))
      label.text = listItem.item.toDisplayValue(holder.itemView.context)
    }
  }
}
