package app.action

/** Adding a non-catalog item to the cart failed with [throwable]. */
data class NonCatalogItemAddToCartFailed(val throwable: Throwable) : ErrorAction("nonCatalogItemAddToCartFailed") {
    override fun getError(): Throwable = throwable
}
