package com.sap.ariba.ibx.cart

import com.google.android.gms.internal.mlkit_vision_common.A3_2
import com.sap.ariba.ibx.data.dto.products.ProductItem

/**
 * Adds the product and its mandatory products under one transaction.
 */
data class AddItem(val productItem: ProductItem) : A3_2()

/** The same action under the name the screens dispatch. */
typealias AddItemAction = AddItem
