/*
 * Shows address items as radio-button rows in a RecyclerView list. Each bind writes the item's
 * address line and selected flag into the row and attaches a click listener built from this
 * adapter and the item. List changes are diffed through the shared diffCallback held in the
 * companion.
 */
package com.sap.ariba.ibx.ui.widget.adapter

import app.list.DiffCallback

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.ui.form.view.DispatchingClickListener

class RadioAddressAdapter(val onAddressSelected: (AddressItem) -> Unit) :
    ListAdapter<AddressItem, RadioViewHolder>(diffCallback) {
    companion object {
        @JvmField
        val diffCallback = DiffCallback<AddressItem>(9)
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val addressItem = getItem(position)

        with(holder.binding) {
            radioButton.text = addressItem.toAddressLine()
            radioButton.isChecked = addressItem.isSelected
            // A fresh listener is made on every bind, so a recycled row dispatches the item it now
            // shows, not the one it showed before.
            radioButton.setOnClickListener(DispatchingClickListener(3, this@RadioAddressAdapter, addressItem))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder =
        RadioViewHolder(ListRowViews.inflateRow(parent, R.layout.layout_address_radio_item))
}
