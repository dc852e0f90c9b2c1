/*
 * Keeps the operands of a $search NOT, AND or OR node in an untyped list, so items can be added
 * and read back as FilterExpression.
 */
package odata.query

import odata.support.StringUtils
import odata.support.WrappedList

/**
 * The operands of a $search logical expression.
 */
class SearchExpressionList(capacity: Int) : ValueCollection(capacity), Iterable<FilterExpression> {

    override fun iterator(): Iterator<FilterExpression> = WrappedList<FilterExpression>(this).iterator()

    fun add(item: FilterExpression) {
        untypedList.add(item)
    }

    fun get(index: Int): FilterExpression {
        val item = untypedList[index]
        if (item !is FilterExpression) {
            throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.SearchExpression")
        }
        return item
    }

    /**
     * The final operand; FilterExpression.format reads the single operand of a NOT node through
     * this.
     */
    fun getLast(): FilterExpression = get(size() - 1)

    companion object {
        @JvmField
        val EMPTY = SearchExpressionList(Int.MIN_VALUE)
    }
}
