package odata.load

import dataservice.ObjectReader
import odata.query.Entity
import odata.query.ExpressionVisitor

/** Reads an entity again from the service through a provider (after a write whose response had no body). */
class EntityLoader(private val provider: ExpressionVisitor) {
    fun load(entity: Entity) {
        ObjectReader(provider).loadEntity(entity)
    }
}
