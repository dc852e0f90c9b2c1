package app.action

/** The non-catalog form's add-to-cart button was tapped. */
object NonCatalogItemAddToCartTapped : NamedAction("nonCatalogItemAddToCartTapped")
