package odata.query

/**
 * The data types of query expression nodes: method and function calls, operator calls, filters
 * and transformations. Their code is 0, outside every value range.
 */
object QueryFunctionType {
    private fun kind(name: String) = EdmTypeDescriptor().also { it.name = name }

    @JvmField val type = kind("DataMethodCall")
    @JvmField val FILTER = kind("QueryFilter")
    @JvmField val OPERATOR_CALL = kind("QueryOperatorCall")
    @JvmField val QUERY_FUNCTION = kind("QueryFunctionCall")
    @JvmField val TRANSFORMATION = kind("Transformation")
    @JvmField val FILTER_EXPRESSION = kind("FilterExpression")
}
