package app.validation

/**
 * The facets a type definition gives its values (maximum length, precision, scale), by name.
 */
class FacetSet {
    @JvmField val facets: MutableMap<String, Int> = LinkedHashMap()
}
