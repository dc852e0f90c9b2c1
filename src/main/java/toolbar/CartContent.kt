package toolbar

import app.screen.ToolbarContent

/** The toolbar's cart icon, with the count of items in the cart on its badge. */
data class CartContent(val count: Int) : ToolbarContent()
