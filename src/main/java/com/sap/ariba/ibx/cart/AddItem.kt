package com.sap.ariba.ibx.cart

import com.google.android.gms.internal.mlkit_vision_common.LocalCartAction
import com.sap.ariba.ibx.data.dto.products.ProductItem

/**
 * Adds the product and its mandatory products under one transaction.
 */
data class AddItem(val productItem: ProductItem) : LocalCartAction()

/** The same action under the name the screens dispatch. */
typealias AddItemAction = AddItem
