/*
 * Keyed map of values, with typed access to entries that hold an EntityType and a way to list all
 * values.
 */
package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

class StructuredValue @JvmOverloads constructor(sizeHint: Int = 16) : DataCollection() {

    @JvmField var entries: UntypedMap = UntypedMap.EMPTY

    init {
        // Int.MIN_VALUE leaves the shared empty map in place, which EMPTY relies on.
        if (sizeHint != Int.MIN_VALUE) {
            entries = UntypedMap(sizeHint)
        }
    }

    override fun getItems(): UntypedMap = entries

    internal fun putEntityType(entityType: EntityType?, key: String): Unit {
        // The map takes the value first and the key second.
        entries.put(entityType, key)
    }

    internal fun getEntityType(key: String): EntityType? {
        // A missing key gives null; a present value that is not an EntityType throws a cast error.
        val entity: Any = entries.get(key)?:return null
        if (entity !is EntityType) {
            throw StringUtils.cannotCast(entity, "com.sap.cloud.mobile.kotlin.odata.EntityType")
        }
        return entity
    }

    public fun toValueList(): ValueList {
        val result: ValueList = ValueList(size())
        entries.addValuesTo(result.untypedList)
        return result
    }

    internal fun containsKey(key: String): Boolean {
        return entries.contains(key)
    }

    companion object {
        /** The single EMPTY instance. */
        @JvmField
        internal val EMPTY: StructuredValue = StructuredValue(Int.MIN_VALUE)
    }
}
