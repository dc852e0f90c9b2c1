package screen

import cartstate.CartLoaded
import toolbar.CartContent

/**
 * The toolbar's cart badge for the cart state that a screen samples (0 before the cart has been
 * read): the number of products in the loaded cart.
 */
fun PageIndicator(page: Any?): CartContent =
    CartContent((page as? CartLoaded)?.requisitionItem?.productSet?.size ?: 0)
