package messages

import product.favorites.FavoritesEvent
import snackbar.MessageText
import snackbar.SnackBarEvent

/** A one-shot message of the product details screen (added to the cart, favourite added or removed). */
data class FavoritesEventMessage(val event: FavoritesEvent) : SnackBarEvent {
    /** The text to show, as a string resource. */
    val messageResId: Int get() = event.messageResId

    /** The same text under the snackbar's name for it. */
    val stringResource: MessageText get() = MessageText(messageResId)
}

/** The favourite-added message, under the name the details screen uses. */
typealias AddedToFavoritesMessage = product.favorites.AddedToFavorites
