package odata.query

/**
 * The properties of a structured type by slot: items[property.index] is the property.
 */
class PropertyArray(@JvmField val items: Array<Property2>) {

    /** The property of that name, or null. */
    fun lookup(name: String): Property2? = items.firstOrNull { it.name == name }

    fun byName(name: String): Property2? = lookup(name)

    companion object {
        @JvmField
        val EMPTY = PropertyArray(arrayOf())
    }
}
