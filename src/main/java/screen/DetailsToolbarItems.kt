package screen

import app.screen.ActionMenuItem
import app.screen.MenuItemInfo
import app.screen.PrimaryMenuItem
import app.screen.SecondaryMenuItem
import app.screen.ToolbarContent
import com.sap.ariba.ibx.R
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
data object AddToFavorites : PrimaryMenuItem(MenuItemInfo(R.drawable.ic_favorite, R.string.add_to_favorites))

/** Overflow menu entry: the product is a favourite (choosing it removes it). */
data object AddedToFavorites : SecondaryMenuItem(MenuItemInfo(R.drawable.ic_favorite_full, R.string.remove_from_favorites))

/** Overflow menu entry: the product's AR view (the details screen hands the menu's action entry its AR check). */
data object ShareIcon : ActionMenuItem(MenuItemInfo(R.drawable.ic_share, R.string.view_in_ar))

/** Content state: loaded, with nothing to show. */
data object EmptyContentState : UiState()
