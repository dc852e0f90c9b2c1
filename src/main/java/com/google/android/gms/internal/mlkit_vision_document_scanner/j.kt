package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.ComplexType
import odata.query.DataCollection
import odata.query.DataValue
import odata.query.EdmTypeDescriptor
import odata.query.Entity
import odata.query.EntitySet
import odata.query.EntityType
import odata.query.StructuredValue2
import odata.query.ValueCollection

/** The OData client's value helpers (not an ML Kit class). */
object j {
    /** Entity tags are kept as given; there is nothing to check. */
    @JvmStatic fun a(tag: String?) {
    }

    /** Locks the lists of a placeholder entity set. */
    @JvmStatic fun c(set: EntitySet) {
        set.selectItems.lock()
    }

    /**
     * A new value of the type: an empty structure for a complex or entity type, an empty list for a
     * collection, and null for any other type.
     */
    @JvmStatic fun d(type: EdmTypeDescriptor): DataValue? = when {
        type is ComplexType -> ComplexValueFactory.create(type)
        type is EntityType -> EntityFactory.create(type)
        type.isCollection() -> StructuredValue2.createValueIfNull(null, type)
        else -> null
    }

    /** Makes a list of the model read-only. */
    @JvmStatic fun f(list: ValueCollection) {
        list.lock()
    }

    /** Makes a map of the model read-only. */
    @JvmStatic fun g(map: DataCollection) {
        map.items.mutable = false
    }

    /** Restores the locking state of a copied entity. */
    @JvmStatic fun h(entity: Entity, locking: Boolean) {
        entity.locking = locking
    }
}
