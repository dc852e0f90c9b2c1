package cart

/**
 * The toolbar's cart icon on a catalog screen: how many products the cart holds (its badge) and
 * whether the icon opens the cart.
 */
data class CartIconUiState(val count: Int, val isEnabled: Boolean)
