package com.google.android.gms.internal.mlkit_vision_document_scanner

import crypto.ExpandState
import odata.query.DataValueMap
import odata.query.Entity
import odata.query.EntityCollection
import odata.query.PropertyList

/**
 * The OData client's deep update walk (not an ML Kit class): the entities reached through the
 * expanded navigation properties [paths] of an entity are marked for the update (modified flag 32),
 * and with [deep] the walk goes on through their own navigation properties.
 */
object DeepUpdateWalk {
    @JvmStatic fun markForUpdate(entity: Entity, values: DataValueMap, state: ExpandState, deep: Boolean, paths: PropertyList) {
        for (index in 0 until paths.size()) {
            val property = paths.get(index)
            if (!property.isNavigation() || !entity.isPropertySet(property)) continue
            when (val value = entity.getValue(property)) {
                is Entity -> visit(value, values, state, deep)
                is EntityCollection -> for (item in value) visit(item, values, state, deep)
            }
        }
    }

    private fun visit(entity: Entity, values: DataValueMap, state: ExpandState, deep: Boolean) {
        if (entity.hasModifiedFlag(32)) return
        state.visited++
        entity.setModifiedFlag(32, true)
        if (deep) markForUpdate(entity, values, state, true, entity.entityType.navigationProperties)
    }
}
