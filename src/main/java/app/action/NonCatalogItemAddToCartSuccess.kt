package app.action

/** A non-catalog item was added to the cart. */
object NonCatalogItemAddToCartSuccess : NamedAction("nonCatalogItemAddToCartSuccess")
