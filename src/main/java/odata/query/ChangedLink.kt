package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues

/**
 * Describes a created, updated or deleted link between a source and a target entity.
 */
class ChangedLink {
    /**
     * Source entity of the link.
     */
    lateinit var source_: Entity
    /**
     * Navigation property of the link.
     */
    var property: Property2? = null
    /**
     * Target entity of the link.
     */
    lateinit var target_: Entity

    /**
     * Whether the link was created.
     */
    var created: Boolean = false

    /**
     * Whether the link was updated.
     */
    var updated: Boolean = false

    /**
     * Whether the link was deleted.
     */
    var deleted: Boolean = false

    /** The link's ends and property, under the names the online provider's change set writer uses. */
    fun getSource(): Entity = source_
    fun getTarget(): Entity = target_
    var sourceProperty_: Property2
        get() = property!!
        set(value) { property = value }

    /**
     * Returns a description of this link built with [JsonObjectBuilder].
     */
    override fun toString() : String {
        // source_ and target_ must both be set, or the lateinit access throws.
        val y = JsonObjectBuilder()
        run {
            val i = y.buffer
            // put takes the value first and the key second.
            i.put(StringValues.of("ChangedLink"), "@type")
            if (created) {
                // Flags are written only when true; false flags are omitted.
                i.put(BooleanValue.TRUE, "isCreated")
            }
            if (updated) {
                i.put(BooleanValue.TRUE, "isUpdated")
            }
            if (deleted) {
                i.put(BooleanValue.TRUE, "isDeleted")
            }

            run {
                val j = source_
                i.put(StringValues.of(j.entityType.name), "sourceType")
                i.put(j.createKeyMap(), "sourceKey")

                val k = j.setKind
                // The set name is left out for entities in EntitySet.EMPTY.
                if (k !== EntitySet.EMPTY) {
                    i.put(StringValues.of(k.name), "sourceSet")
                }
            }

            run {
                val j = target_

                val e1 = j.entityType
                // Target details are written only when its entity type is defined.
                if (e1 !== EntityType.UNDEFINED_TYPE) {
                    i.put(StringValues.of(e1.name), "targetType")
                    i.put(j.createKeyMap(), "targetKey")

                    val k = j.setKind
                    if (k !== EntitySet.EMPTY) {
                        i.put(StringValues.of(k.name), "targetSet")
                    }
                }
            }
        }
        return y.toString()
    }
}
