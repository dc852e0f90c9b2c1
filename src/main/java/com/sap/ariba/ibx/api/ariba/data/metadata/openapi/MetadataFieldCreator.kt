/*
 * Rebuilds CatalogFacet entities from a Parcel. Every call sets up its own config, metadata and
 * ObjectReader, and reads one string that becomes the builder's id and name. It binds the builder
 * to the catalog facet set and table and returns whatever readEntity builds, cast to CatalogFacet.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class MetadataFieldCreator : Parcelable.Creator<CatalogFacet?> {
  override fun createFromParcel(parcel: Parcel): CatalogFacet? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    // Replaces the config's value with an empty ServiceModel before metadata is set from it.
    config.value = ServiceModel()
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.catalogFacetSet)
    builder.table = EntityTables.catalogFacet
    // Null is returned as null, and an object of another type throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as CatalogFacet?
  }

  /**
   * For example, newArray(2) gives an array of two nulls.
   */
  override fun newArray(size: Int): Array<CatalogFacet?> {
    return arrayOfNulls(size)
  }
}
