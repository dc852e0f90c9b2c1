package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import holder.MetadataBuilder
import odata.model.ServiceModel

/** The procurement service's model (ServiceRegistry.engine), under the name some parcel readers use. */
object ServiceMetadata {
    val model: ServiceModel get() = ServiceRegistry.engine
}

/** The entity tables and sets, under the names some parcel readers use. */
typealias EdmTypes = EntityTables
typealias EntityKeys = EntitySets

/** MetadataUtils' parcel-reader steps under the top-level names some parcel readers use. */
fun createConfig(model: ServiceModel, name: String): MetadataBuilder = MetadataUtils.createConfig(model, name)

fun setMetadata(builder: MetadataBuilder, model: ServiceModel) = MetadataUtils.setMetadata(builder, model)

fun createBuilder(text: String?) = MetadataUtils.createBuilder(text)

@Suppress("ClassName")
typealias entitySets = EntitySets

@Suppress("ClassName")
typealias entityTables = EntityTables
