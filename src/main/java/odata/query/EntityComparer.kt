package odata.query

import com.sap.cloud.mobile.kotlin.odata.SortOrder
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.support.LogConfig

/** The Entity comparer class compares entities according to the orderBy clause of a query. */
private class EntityComparer : ValueComparator() {
    /**
     * The query which defines the entity sequence order. This order is based
     * on an orderBy clause.
     */
    lateinit var query: QueryBuilder

    override fun compare(
        left: Any?,
        right: Any?
    ): Int {
        // Check for null (identity) values.
        if (left == null || right == null) {
            // Null sorts before non-null, and two nulls are equal. (null, x) gives 0 - 1 = -1 and
            // (x, null) gives 1.
            return (if (left == null) 0 else 1) - (if (right == null) 0 else 1)
        }

        // Cast entity values.
        val comparator = DATA_VALUE
        val leftEntity = left as? Entity
            ?: throw CastException.cannotCast(left, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
        val rightEntity = right as? Entity
            ?: throw CastException.cannotCast(right, "com.sap.cloud.mobile.kotlin.odata.EntityValue")

        // Get the orderBy list.
        var orderBy = query.orderByList
        // With no orderBy list, every pair of non-null entities compares as 0.
        if (orderBy == null) {
            orderBy = SortItemList.EMPTY
        }

        // Compare left and right values according to each property in the order list.
        val last = orderBy.size() - 1
        for (i in 0..last) {
            val item = orderBy.getSortItem(i = i)
            val value = item.value

            // Convert navigation properties to corresponding path items.
            val path: DataPath? = when (value) {
                is DataPath -> value
                is Property2 -> DataPath().also { it.segment = value }
                else -> null
            }

            // Get the values of the property for a left and right entity.
            val evaluator = DataValues.EMPTY
            val leftValue = try {
                evaluator.evaluate(path = path, contextValue = leftEntity)
            } catch (error: Exception) {
                // The failure is logged and then rethrown, so an evaluation error aborts the whole
                // comparison instead of being treated as equal.
                LogConfig.DEFAULT_LOGGER.error(
                    message = "Error in EntityComparer: left operand evaluation",
                    error = error
                )
                throw error
            }
            val rightValue = try {
                evaluator.evaluate(path = path, contextValue = rightEntity)
            } catch (error: Exception) {
                val logger = LogConfig.DEFAULT_LOGGER
                logger.error(
                    message = "Error in EntityComparer: right operand evaluation",
                    error = error
                )
                throw error
            }

            // Compare the values.
            var compare = comparator.compare(left = leftValue, right = rightValue)
            // For descending items the sign is flipped per item, so mixed orders work within one
            // list.
            if (item.order == SortOrder.DESCENDING) {
                compare = -compare
            }
            // The first non-zero item decides the order. Later items only break ties.
            if (compare != 0) {
                return compare
            }
        }

        // Everything compares the same.
        return 0
    }
}
