package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Entity
import odata.query.EntityType

/** The OData client's entity factory (not an ML Kit class). */
object EntityFactory {
    /**
     * A new, non-nested entity of the type with every property slot allocated: an instance of the
     * type's generated class when the type has a factory, else a plain Entity.
     */
    @JvmStatic fun create(type: EntityType): Entity = type.factory?.create() as Entity? ?: Entity(false, type, null)
}
