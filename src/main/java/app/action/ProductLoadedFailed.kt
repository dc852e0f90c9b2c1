package app.action

/** Logged when the product details could not be loaded. */
data class ProductLoadedFailed(val throwable: Throwable) : ErrorAction("productLoadedFailed") {
    override fun getError(): Throwable = throwable
}
