package app.cart

/** The catalog screens' cart icon state, under the name the predefined package screen imports. */
typealias CartIconUiState = cart.CartIconUiState
