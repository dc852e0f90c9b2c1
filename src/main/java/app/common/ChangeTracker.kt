package app.common

import odata.model.ServiceModel
import odata.query.DataContext
import odata.query.Entity

/** Binds an entity that is about to be written to the service model: it gets its entity set. */
object ChangeTracker {
    fun track(model: ServiceModel, context: DataContext, entity: Entity, parent: Entity?) {
        model.resolveEntitySet(entity)
    }
}
