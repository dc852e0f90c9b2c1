package screen

import app.screen.ToolbarContent
import app.screen.UiState

/** The toolbar's cart icon on the product details, with the cart's item count on its badge. */
data class CartQuantityItem(val quantity: Int) : ToolbarContent()

/** Toolbar icon: add the product to the favourites. */
data object AddToFavoritesIcon : ToolbarContent()

/** Toolbar icon: the product is a favourite (a tap removes it). */
data object AddedToFavoritesIcon : ToolbarContent()

/** Toolbar icon: show the product in augmented reality. */
data object ArIcon : ToolbarContent()

/** Overflow menu entry: add the product to the favourites. */
data object AddToFavorites : ToolbarContent()

/** Overflow menu entry: the product is a favourite (choosing it removes it). */
data object AddedToFavorites : ToolbarContent()

/** Overflow menu entry: share the product. */
data object ShareIcon : ToolbarContent()

/** Content state: loaded, with nothing to show. */
data object EmptyContentState : UiState()
