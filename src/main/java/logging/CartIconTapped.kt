package logging

/** The cart icon's tap, under the name the product details screen logs it by. */
typealias CartIconTapped = app.action.CartTapped
