package viewcontext

/**
 * The contextual information of a view
 * @property id The id of this view
 * @property name The name of this view
 */
class ViewContext(
    val id: String,
    val name: String
) {
    /**
     * Equality and hash use both id and name, so two contexts with the same id but different names
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewContext) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewContext(id=$id, name=$name)"
    }
}
