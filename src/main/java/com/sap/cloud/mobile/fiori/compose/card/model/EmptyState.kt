package com.sap.cloud.mobile.fiori.compose.card.model

import callback.ActionCallback

/**
 * title and isFullScreen have no defaults, so callers must always pass them.
 */
data class EmptyState(
    val title: String,
    val description: String? = null,
    val image: CardImage? = null,
    val buttonText: String? = null,
    val buttonOnClick: ActionCallback? = null,
    val isFullScreen: Boolean
) {
    /** The form the card's samples build it in: the text, the secondary text, the image and whether it fills the card. */
    constructor(text: String, secondaryText: String? = null, image: CardImage? = null, supportsFullScreen: Boolean = false) :
        this(title = text, description = secondaryText, image = image, isFullScreen = supportsFullScreen)
}
