package app.action

/** Logged when a sub-category is tapped on the sub-category screen, with its id. */
data class CategorySubNodeTapped(val categoryId: String) : NamedAction("categorySubNodeTapped")
