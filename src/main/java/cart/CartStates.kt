package cart

/** The cart's states, under the package name the checkout and requisitions screens import. */
typealias CartState = cartstate.CartState
typealias CartLoaded = cartstate.CartLoaded
