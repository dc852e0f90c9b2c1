package app.action

/** Logged when the catalog screen's link to a non-catalog request is tapped. */
object NonCatalogItemLinkCatalogScreenTapped : NamedAction("nonCatalogItemLinkCatalogScreenTapped")
