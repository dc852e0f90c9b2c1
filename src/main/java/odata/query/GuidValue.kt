/*
 * Wraps a Uuid as a value of Edm kind GUID that is formatted through formatUuid. copy returns the
 * same instance.
 */
package odata.query

import odata.support.Uuid
import com.google.android.gms.internal.mlkit_vision_document_scanner.GuidParser

@Suppress("unused")
class GuidValue : DataValue() {
    override fun copy(): DataValue {
        return this
    }

    override fun getDataType(): EdmTypeDescriptor {
        return EdmKinds.GUID
    }

    override fun toString(): String {
        return value_.formatUuid()
    }

    /**
     * Both value and toString read this lateinit field, so it must be set first.
     */
    lateinit var value_: Uuid

    /** value_, under the name the requisition service sets. */
    var value: Uuid
        get() = value_
        set(uuid) { value_ = uuid }

    companion object {
        val NIL = GuidParser.parse("00000000-0000-0000-0000-000000000000")!!
    }
}
