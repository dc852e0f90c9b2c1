package app.cart

/** The cart's states, under the package name the checkout view model's helpers import. */
typealias CartState = cartstate.CartState
typealias CartLoaded = cartstate.CartLoaded
