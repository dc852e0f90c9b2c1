/*
 * Shows address items as plain text rows in a RecyclerView list, writing each item's address line
 * into the row's text view on bind; rows have no click handling.
 */
package com.sap.ariba.ibx.ui.widget.adapter

import app.list.DiffCallback

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.address.AddressItem

/**
 * The diff callback comes from the caller; the companion's diffCallback is one instance that can
 * be passed in.
 */
class TextAddressAdapter(diffCallback: DiffUtil.ItemCallback<AddressItem>) :
    ListAdapter<AddressItem, TextViewHolder>(diffCallback) {
    companion object {
        @JvmField
        val diffCallback = DiffCallback<AddressItem>(10)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val addressItem = getItem(position)

        with(holder.binding) {
            textView.text = addressItem.toAddressLine()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder =
        TextViewHolder(ListRowViews.inflateRow(parent, R.layout.layout_address_text_item))
}
