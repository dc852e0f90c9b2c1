/*
 * Binds each cart line item to a recycled row: image, headline, price, a description line,
 * quantity buttons, a Compose quantity editor and a remove button. Each button gets a
 * CartItemClickListener whose actionType selects the CartAction sent to onActionClick. The editor
 * reports editing and value changes through the adapter's three callbacks. Because rows are
 * reused, most bind steps overwrite or clear what an earlier item left behind.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.state.CartListItem
import com.google.android.gms.internal.mlkit_vision_barcode.c5
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.google.android.material.button.MaterialButton
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.products.SyncState
import com.sap.ariba.ibx.ui.widget.QuantityWidgetState
import databinding.AttachmentsViewBinding
import app.list.DiffCallback

class CartProductAdapter(
    val onSelectedChange: Function1<Boolean, Unit>,
    val onEditingChange: Function1<Boolean, Unit>,
    val onActionClick: Function1<CartAction, Unit>
) : ListAdapter<CartListItem, CartProductAdapter.CartProductViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: CartProductViewHolder, position: Int) {
        val item = getItem(position)
        val imageUrl = item.productItem.imageUrl
        val thumbnailUrl = item.productItem.thumbnailUrl
        val binding = holder.binding
        binding.objectCell.setImageSize(c5.a(64))
        val detailImageView = binding.objectCell.detailImageView
        if (detailImageView != null) {
            // Falls back to the thumbnail when no full image is available
            ListRowViews.loadImage(detailImageView, if (imageUrl.isEmpty()) thumbnailUrl else imageUrl, R.drawable.cart_product_placeholder)
        }
        // Non-clickable items clear the listener, so a recycled row does not keep opening the
        // previous item.
        if (item.productItem.isClickable) {
            binding.productContainer.setOnClickListener(
                CartItemClickListener(this, item, 0)
            )
        } else {
            binding.productContainer.setOnClickListener(null)
        }
        binding.objectCell.setHeadline(item.productItem.title)
        // Reset first because the descriptions below overwrite each other and the last one that
        // applies wins. A punch-out item with minimum quantity 5 shows punch_out_closed. A
        // mandatory item ends binding before the non-catalog check, so it shows item_mandatory.
        binding.objectCell.setDescription("")
        val minimumQuantity = item.productItem.minimumQuantity

        if (minimumQuantity > 1) binding.objectCell.setDescription(
            binding.objectCell.getContext().getString(R.string.item_min_order_qty, minimumQuantity)
        )
        if (item.productItem.isPunchOutItem) binding.objectCell.setDescription(
            binding.objectCell.getContext().getString(R.string.punch_out_closed)
        )
        val context = holder.itemView.getContext()
        val price = Price(item.productItem.price, item.productItem.currencySymbol)

        binding.objectCell.setSubheadline(d5.a(context, price))
        (binding.incrementButton as MaterialButton).setOnClickListener(
            CartItemClickListener(this, item, 1)
        )
        (binding.decrementButton as MaterialButton).setOnClickListener(
            CartItemClickListener(this, item, 2)
        )
        (binding.quantityEditorView as ComposeView).setContent {
            CartProductQuantityEditorTheme(
                item,
                holder,
                this@CartProductAdapter
            )
        }
        // Buttons start in the non-editing widget state; the selection lambda recomputes them when
        // the editor is entered or left.
        holder.updateButtons(item.getWidgetState(false), item.productItem.isPunchOutItem)
        val removeButton = binding.removeButton as MaterialButton
        // Mandatory items hide the remove button (8 is View.GONE) and return early, so they skip
        // the non-catalog description and the remove listener. A later bind of another item
        // restores it with 0 (View.VISIBLE).
        if (item.productItem.isMandatory) {
            binding.objectCell.setDescription(holder.itemView.getContext().getString(R.string.item_mandatory))
            removeButton.setVisibility(8)
            return
        }
        removeButton.setVisibility(0)
        if (item.productItem.isNonCatalog) {
            binding.objectCell.setDescription(holder.itemView.getContext().getString(R.string.noncatalog_item))
        }
        // While the item is syncing, the button is disabled and shows the sync icon; otherwise it
        // is the enabled delete button. Its action type 3 falls to the else branch, which sends
        // SummaryCartItem.
        val loading = item.productItem.syncState == SyncState.SYNCING
        removeButton.setEnabled(!loading)
        removeButton.setIconResource(if (loading) R.drawable.ic_sync else R.drawable.ic_delete)
        removeButton.setOnClickListener(
            CartItemClickListener(this, item, 3)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartProductViewHolder {
        return CartProductViewHolder(ListRowViews.inflateRow(parent, R.layout.view_cart_item))
    }

    inner class CartProductViewHolder(
        val binding: AttachmentsViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /** The row inflated from view_cart_item. */
        constructor(view: android.view.View) : this(AttachmentsViewBinding.bind(view))

        /**
         * Called at bind time and from CartProductQuantityEditorSelectionLambda, so the button row
         * follows the editor's editing state.
         */
        fun updateButtons(state: QuantityWidgetState, isPunchOutItem: Boolean) {
            c5.b(
                binding,
                state,
                isPunchOutItem
            )
        }
    }

    companion object {
        /**
         * Kept in the companion because it is passed to the ListAdapter superclass constructor,
         * where instance members are not yet available; one instance serves every adapter.
         */
        val DIFF_CALLBACK = DiffCallback<CartListItem>(1)
    }
}
