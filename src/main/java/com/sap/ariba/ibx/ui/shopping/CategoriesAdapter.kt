/*
 * Shows category items in a RecyclerView, diffing submitted lists with one shared callback. Each
 * row's title goes into an ObjectCell with image size 0, and taps go to a DispatchingClickListener
 * built from the holder's adapter and the row's item.
 */
package com.sap.ariba.ibx.ui.shopping

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import app.list.DiffCallback
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.ui.form.view.DispatchingClickListener
import com.sap.cloud.mobile.fiori.`object`.ObjectCell

class CategoriesAdapter(val onCategoryClick: (CategoriesItem) -> Unit) : ListAdapter<CategoriesItem, ShoppingItemViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: ShoppingItemViewHolder, position: Int) {
        getItem(position).let {
            holder.itemBinding.apply {
                (objectCell as ObjectCell).headline = it.title
                (objectCell as ObjectCell).imageSize = 0
                (container as FrameLayout).setOnClickListener(
                    DispatchingClickListener(
                        1,
                        holder.adapter,
                        it
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingItemViewHolder = ShoppingItemViewHolder(this, ListRowViews.inflateRow(
        parent,
        R.layout.item_category
    ))

    companion object {
        // Created once in the companion, so every CategoriesAdapter instance shares this diff
        // callback.
        val DIFF_CALLBACK = DiffCallback<CategoriesItem>(7)
    }
}
