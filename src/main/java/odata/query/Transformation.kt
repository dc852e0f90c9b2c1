package odata.query

/**
 * A step of a query's $apply: a filter, a group-by, an aggregation or a path chain.
 */
abstract class Transformation : DataValue() {
    override fun getDataType(): EdmTypeDescriptor = QueryFunctionType.TRANSFORMATION

    override fun toString(): String = "{\"@type\":\"${this::class.simpleName}\"}"
}
