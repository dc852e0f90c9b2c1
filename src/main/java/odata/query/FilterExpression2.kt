/*
 * Wraps one query filter as a transformation; copy builds a new wrapper around a copy of that
 * filter.
 */
package odata.query

class FilterExpression2 : Transformation() {

    override fun copy(): DataValue {
        val filter = queryFilter_.copy() as QueryFilter
        val item = FilterExpression2()
        item.queryFilter_ = filter
        return item
    }

    lateinit var queryFilter_: QueryFilter
}
