/*
 * Base row type whose identity is its id plus itemType. equals and hashCode use only these two
 * fields, so two rows with the same pair match even if their other data differs.
 */
package app.list

abstract class ListItem(
    val id: String,
    val itemType: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItem) return false
        if (id != other.id) return false
        if (itemType != other.itemType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + itemType
        return result
    }

    /**
     * The default mask sets all low 16 bits, marking every part as changed.
     */
    open fun getChangePayloadMask(oldItem: ListItem): Int { return 0xFFFF }

    open fun areContentsTheSame(other: ListItem):Boolean {
        // By default this compares only id and itemType through equals. The method is open so
        // subclasses can compare more data.
        return this == other
    }
}
