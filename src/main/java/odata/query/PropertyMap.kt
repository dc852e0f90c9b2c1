package odata.query

/**
 * Properties of a structured type in declaration order, found by name.
 */
class PropertyMap(capacity: Int) : PropertyList(capacity) {

    constructor() : this(16)

    /** The property of that name, or null. */
    fun lookup(name: String): Property2? {
        for (index in 0 until size()) {
            val property = get(index)
            if (property.name == name) {
                return property
            }
        }
        return null
    }

    fun byName(name: String): Property2? = lookup(name)

    companion object {
        @JvmField
        val EMPTY = PropertyMap(Int.MIN_VALUE)
    }
}
