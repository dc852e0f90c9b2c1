package app.action

/** Logged when the product's AR model has been fetched. */
object ArModelLoadedSuccess : NamedAction("arModelLoadedSuccess")

/** Logged when the product's AR model could not be fetched. */
data class ArModelLoadedFailed(val throwable: Throwable) : ErrorAction("arModelLoadedFailed") {
    override fun getError(): Throwable = throwable
}

/** Logged when the favourite button of the AR view is tapped. */
object FavoritesListButtonTapped : NamedAction("favoritesListButtonTapped")
