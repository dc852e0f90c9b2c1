/*
 * Pairs a structured type with an ordered JSON object for one compact list item, and prints itself
 * as a small JSON text giving a fixed type tag and the type's name.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import app.json.OrderedJsonObject
import odata.support.UntypedList

class CompactItem {

    lateinit var structureType_: StructuredType

    lateinit var orderedObject_: OrderedJsonObject

    @JvmField var context: UntypedList? = null

    /**
     * Returns the opaque object which was wrapped by this compact list item.
     */
    fun getOrderedObject(): Any = orderedObject_

    override fun toString(): String {
        val q = JsonObjectBuilder()
        val a = q.buffer
        a.put(StringValues.of("CompactItem"), "@type")
        // Needs structureType_ set first.
        a.put(StringValues.of(structureType_.name), "structureType")
        return q.toString()
    }

}
