package catalog

/**
 * One page of a catalog search on the procurement service: the catalog items found and, for a
 * keyword search, the facets that can refine it.
 */
class CatalogPage(
    val items: List<Any?>,
    val facets: List<Any?> = emptyList()
)
