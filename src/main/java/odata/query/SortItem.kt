/*
 * Pairs a sort value with an order that defaults to ascending and renders both as JSON strings.
 * Any order other than ASCENDING is written as "descending", and value must be set before toString
 * runs.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.cloud.mobile.kotlin.odata.SortOrder

class SortItem {

    lateinit var value: DataValue

    var order = SortOrder.ASCENDING

    public override fun toString(): String {
        val builder = JsonObjectBuilder()
        val map = builder.buffer
        val value = value
        val order = order
        map.put(StringValues.of("SortItem"), "@type")
        map.put(StringValues.of(value.toString()), "value")
        map.put(StringValues.of(if (order == SortOrder.ASCENDING) "ascending" else "descending"), "order")
        return builder.toString()
    }
}
