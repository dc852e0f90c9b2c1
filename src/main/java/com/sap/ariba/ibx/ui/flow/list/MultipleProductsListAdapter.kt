/*
 * Adapts a list of ProductListItem values to RecyclerView rows, where each row is a ComposeView
 * that renders a ProductListObjectCell inside the Fiori theme. Lists submitted through ListAdapter
 * are diffed by DiffCallback to decide which rows rebind. Each bind replaces the row's composed
 * content with the item's fields and sends taps to onItemClick.
 */
package com.sap.ariba.ibx.ui.flow.list

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import com.sap.ariba.ibx.ui.compose.components.ProductListObjectCell
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme

class MultipleProductsListAdapter(
    private val onItemClick: (ProductListItem) -> Unit,
) : ListAdapter<ProductListItem, ComposeViewHolder>(
    DiffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ComposeViewHolder(
        this,
        ComposeView(parent.context).apply {
            // The parent's lifecycle owner is handed to the ComposeView so its composition has a
            // lifecycle to attach to.
            setViewTreeLifecycleOwner(parent.findViewTreeLifecycleOwner())
        },
    )

    override fun onBindViewHolder(holder: ComposeViewHolder, position: Int) {
        val item = getItem(position)
        holder.composeView.setContent {
            fioriAppTheme(false) {
                // Guided buying is flagged only for items that enable it and are at
                // PunchOutLevel.L1. An enabled item at any other level passes false.
                ProductListObjectCell(
                    headline = item.title,
                    imageURL = item.thumbnailUrl,
                    subHeadline = d5.a(LocalContext.current, Price(item.price, item.currencySymbol)),
                    mainInfo = item.supplier,
                    isP2PItem = item.isPunchOutItem,
                    isGuidedBuyingEnabled = item.isGuidedBuyingEnabled && item.punchOutLevel == PunchOutLevel.L1,
                    onClick = {
                        onItemClick(item)
                    },
                )
            }
        }
    }

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<ProductListItem>() {
            // Rows are matched by id, and a matched row rebinds only when data-class equality
            // finds a changed field.
            override fun areItemsTheSame(oldItem: ProductListItem, newItem: ProductListItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ProductListItem, newItem: ProductListItem): Boolean =
                oldItem == newItem
        }
    }
}
