package messages

import product.favorites.FavoritesEvent

/** A one-shot message of the product details screen (added to the cart, favourite added or removed). */
data class FavoritesEventMessage(val event: FavoritesEvent) {
    /** The text to show, as a string resource. */
    val messageResId: Int get() = event.messageResId
}

/** The favourite-added message, under the name the details screen uses. */
typealias AddedToFavoritesMessage = product.favorites.AddedToFavorites
