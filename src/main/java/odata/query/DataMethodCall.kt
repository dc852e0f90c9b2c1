/*
 * Represents a call of a DataMethod with a ParameterList2, reports QueryFunctionType.type as its
 * data type, and offers copying and a JSON string form. Both lateinit fields must be set before
 * copy, toString or either getter is used.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

class DataMethodCall : DataValue() {

    lateinit var parameters: ParameterList2

    lateinit var method: DataMethod

    /** The called method (method), in the call forms the online provider uses. */
    @JvmName("methodOf") fun getMethod(): DataMethod = method
    fun dataMethod(): DataMethod = method

    /**
     * Returns a copy of this object.
     */
    override fun copy(): DataValue {
        // The copy shares the method reference. The parameters are copied through
        // ParameterList2.copy, which keeps only each parameter's name and a copy of its value.
        val method = method
        val parameters = parameters.copy() as ParameterList2
        return DataMethodCall().also {
            it.method = method
            it.parameters= parameters
        }
    }

    override fun getDataType(): EdmTypeDescriptor = QueryFunctionType.type

    override fun toString() : String {
        val builder = JsonObjectBuilder()
        val map = builder.buffer
        map.put(StringValues.of("DataMethodCall"), "@type")
        map.put(method, "method")
        map.put(parameters, "parameters")
        return builder.toString()
    }

}
