/*
 * Describes a UI element by name, class and id, with value equality and hashing over all three
 * fields.
 */
package app.ui.interaction

class UiElement(
    val name: String?, 
    val clazz: String?, 
    val id: String) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiElement) return false

        if (this.name != other.name) return false
        if (this.clazz != other.clazz) return false
        if (this.id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // name and clazz may be null; Kotlin's hashCode on a null value yields 0, so null fields
        // hash without failing.
        var result = name.hashCode()
        result = 31 * result + clazz.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiElement(name=$name, clazz=$clazz, id=$id)"
    }
}
