package favorites

/** The AR view's one-shot message (added to the cart, favourite added or removed): the details screen's message. */
typealias FavoritesMessageEvent = messages.FavoritesEventMessage
