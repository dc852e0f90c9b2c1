/*
 * Holds aggregate expressions in the untyped list inherited from ValueCollection, checks each
 * element's type when it is read, iterates through applyList and makes deep copies. Copying reads
 * every element through getAggregateExpression, so any element that is not an AggregateExpression
 * makes copy throw the same cast exception.
 */
package odata.query

import odata.support.StringUtils
import odata.support.applyList

class AggregateExpressionList internal constructor(capacity: Int) : ValueCollection(capacity), Iterable<Any?> {

    fun getAggregateExpression(i: Int): AggregateExpression {
        val item = untypedList[i]
        return if (item is AggregateExpression) {
            item
        } else {
            throw StringUtils.castException(item,
                "com.sap.cloud.mobile.kotlin.odata.AggregateExpression")
        }
    }

    override fun iterator(): Iterator<Any?> {
        return applyList(this).iterator()
    }

    public override fun copy(): DataValue {
        val nList = AggregateExpressionList(size)
        for (i in 0 until size) {
            val original = getAggregateExpression(i)
            // Each element is copied through its own copy, so changing the new list's expressions
            // leaves the original's unchanged.
            val cloneItem = original.copy() as AggregateExpression
            nList.untypedList.add(cloneItem)
        }
        return nList
    }

    companion object {
        internal val EMPTY = AggregateExpressionList(Int.MIN_VALUE)
    }
}
