/*
 * Wraps one DataValue as a query filter. copy copies that value, and value must be set before copy
 * or toString because it is lateinit.
 */
package odata.query

class QueryFilter : DataValue() {

    lateinit var value: DataValue

    override fun copy(): DataValue {
        val copied = value.copy()
        val filter = QueryFilter()
        filter.value = copied
        return filter
    }

    override fun getDataType(): EdmTypeDescriptor {
        return QueryFunctionType.FILTER
    }

    override fun toString(): String {
        val s = com.google.android.gms.internal.mlkit_vision_document_scanner.i.a(value)
        return "{\"@type\":\"QueryFilter\",\"value\":$s}"
    }
}
