package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.common.ChangeTracker
import odata.model.ServiceModel
import odata.query.DataContext
import odata.query.Entity

/** The OData client's write preparation (not an ML Kit class): an entity about to be written is bound to its set. */
object EntityWrites {
    @JvmStatic fun track(model: ServiceModel, context: DataContext, entity: Entity, parent: Entity?) =
        ChangeTracker.track(model, context, entity, parent)
}
