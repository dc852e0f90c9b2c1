package app.action

/** Logged when the user adds all products of a package to the cart. */
object AddAllToCartTapped : NamedAction("addAllToCartTapped")
