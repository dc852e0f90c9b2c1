/*
 * Models a money field value identified only by its currency code.
 */
package app.requisition.ui

data class MoneyValue(val currencyCode: String) : ItemBase() {
    /**
     * Equality and hash use only currencyCode, so two instances with the same code count as equal
     * in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoneyValue) return false
        if (currencyCode != other.currencyCode) return false
        return true
    }

    override fun hashCode(): Int {
        return currencyCode.hashCode()
    }

    override fun toString(): String {
        return "Money(currencyCode=$currencyCode)"
    }
}
