package com.sap.ariba.ibx.ui.cart.adapter

/** What a cart row asks for: open the product (FooterCartItem), a new quantity (IndexedCartItem) or removal (SummaryCartItem). */
typealias CartAction = CartItem
