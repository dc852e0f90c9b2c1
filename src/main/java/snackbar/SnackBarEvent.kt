package snackbar

import androidx.annotation.StringRes

/** Something the product details screen may show in its snackbar. */
interface SnackBarEvent

/** A snackbar message's text, as a string resource. */
data class MessageText(@StringRes val resId: Int)

/** A message with text (the details screen's one-shot messages: added to the cart, favourite added or removed). */
typealias SnackBarEventMessage = messages.FavoritesEventMessage
