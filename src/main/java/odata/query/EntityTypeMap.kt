package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

/** Entity types keyed by qualified name. */
class EntityTypeMap(capacity: Int) : DataCollection() {
    private val map: UntypedMap = UntypedMap(capacity)

    constructor() : this(16)

    override fun getItems(): UntypedMap = map

    /** Null when the key is absent; a cast error when the entry is not an EntityType. */
    fun getEntityType(key: String?): EntityType? {
        val value = map.get(key ?: return null) ?: return null
        return value as? EntityType ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.EntityType")
    }

    fun putEntityType(key: String, value: EntityType) {
        map.put(value, key)
    }
}
