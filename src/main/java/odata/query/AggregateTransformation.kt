/*
 * Wraps an AggregateExpressionList and copies it deeply. aggregateExpressionList must be assigned
 * before copy runs, or the lateinit read throws.
 */
package odata.query

class AggregateTransformation : Transformation() {

    lateinit var aggregateExpressionList: AggregateExpressionList


    public override fun copy(): DataValue {
        val oList = aggregateExpressionList
        return AggregateTransformation().also {
            it.aggregateExpressionList = (oList.copy() as AggregateExpressionList)
        }
    }

}
