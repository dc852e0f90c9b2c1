package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.model.ServiceModel

/** The procurement service's model (ServiceRegistry.engine), under the name some parcel readers use. */
object ServiceMetadata {
    val model: ServiceModel get() = ServiceRegistry.engine
}

/** The entity tables and sets, under the names some parcel readers use. */
typealias EdmTypes = EntityTables
typealias EntityKeys = EntitySets
