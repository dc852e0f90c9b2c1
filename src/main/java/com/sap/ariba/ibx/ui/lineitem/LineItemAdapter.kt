/*
 * Feeds a RecyclerView with product line items, each row a ComposeView whose content is rebuilt on
 * every bind. The host passes in three things: a callback for tapping a clickable row, a callback
 * for the row's action button, and a check that decides whether that button appears. ListAdapter
 * compares each submitted list against the old one with DIFF_CALLBACK. Each bind maps a
 * ProductLineItem's fields onto the LineItem composable, with the optional action button placed
 * beneath the row.
 */
package com.sap.ariba.ibx.ui.lineitem

import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.ui.compose.theme.Dimens
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.lineitem.compose.LineItem
import com.sap.ariba.ibx.ui.lineitem.compose.itemStatusLabel
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton

/**
 * Both callbacks receive the bound ProductLineItem. isEditable defaults to AlwaysEnabled, so when
 * no check is passed every row shows the action button.
 */
class LineItemAdapter(
    private val onItemClick: (ProductLineItem) -> Unit,
    private val onItemAction: (ProductLineItem) -> Unit,
    private val isEditable: () -> Boolean = AlwaysEnabled,
) : ListAdapter<ProductLineItem, LineItemViewHolder>(DIFF_CALLBACK) {
    /**
     * Chooses the action button's label: EDIT maps to the edit string and OMS to the returns
     * string.
     */
    private val mode: LineItemAdapterMode = LineItemAdapterMode.EDIT

    private companion object Companion {
        /**
         * Both checks use full equality, so an item whose fields change counts as a different
         * item, and DiffUtil reports a removal plus an insertion instead of an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductLineItem>() {
            override fun areItemsTheSame(product1: ProductLineItem, product2: ProductLineItem) =
                product1 == product2

            override fun areContentsTheSame(product1: ProductLineItem, product2: ProductLineItem) =
                product1 == product2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineItemViewHolder {
        // The view is created with no content; what it shows is set later, in onBindViewHolder.
        val composeView = ComposeView(parent.context)
        return LineItemViewHolder(this, composeView)
    }

    override fun onBindViewHolder(holder: LineItemViewHolder, position: Int) {
        val product = getItem(position)
        // setContent replaces whatever a recycled holder showed before, so the row always reflects
        // the item at this position.
        holder.composeView.setContent {
            fioriAppTheme(false) {
                LineItem(
                    thumbnailUrl = product.thumbnailUrl,
                    modifier = Modifier
                        .padding(
                            horizontal = Dimens.localDimens.current.value.dp,
                        ),
                    productName = product.title,
                    price = d5.a(LocalContext.current, Price(product.price, product.currencySymbol)),
                    statusLabel = itemStatusLabel(
                        product.isNonCatalog,
                        product.isMandatory,
                        product.isPunchOutItem,
                        product.minimumQuantity
                    ),
                    quantity = product.quantity,
                    onClick = if (product.isClickable) {
                        { onItemClick.invoke(product) }
                    } else {
                        // A null handler makes LineItem mark the cell as not clickable, so tapping
                        // a non-clickable product does nothing.
                        null
                    }
                ) {
                    // The check is read while the row composes, so it is evaluated for each row on
                    // every bind rather than once for the whole adapter.
                    if (isEditable.invoke()) {
                        // Passed as LineItem's content slot, so the button renders below the
                        // object cell, padded by spacing_normal on both sides and spacing_big at
                        // the bottom.
                        FioriTextButton(
                            buttonContent = ButtonConfig(
                                label = stringResource(
                                    when (mode) {
                                        LineItemAdapterMode.EDIT -> R.string.edit
                                        LineItemAdapterMode.OMS -> R.string.returns
                                    }
                                )
                            ),
                            onClick = {
                                onItemAction.invoke(product)
                            },
                            modifier = Modifier
                                .padding(
                                    horizontal = dimensionResource(id = R.dimen.spacing_normal),
                                )
                                .padding(
                                    bottom = dimensionResource(id = R.dimen.spacing_big)
                                ),
                        )
                    }
                }
            }
        }
    }
}
