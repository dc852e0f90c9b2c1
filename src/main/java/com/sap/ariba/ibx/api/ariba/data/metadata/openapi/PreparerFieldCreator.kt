/*
 * Parcelable.Creator for PreparerField. createFromParcel builds a fresh config, metadata and
 * ObjectReader on each call and reads the single string written by writeToParcel. It passes
 * readEntity a builder bound to the preparer set and table, while newArray just allocates null
 * slots.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class PreparerFieldCreator : Parcelable.Creator<PreparerField?> {
  override fun createFromParcel(parcel: Parcel): PreparerField? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    config.value = ServiceModel()
    // Metadata is built from the config whose value was just replaced, and that same config is
    // then set as its provider.
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.preparerSet)
    builder.table = EntityTables.preparer
    // Null passes through, and any other result type throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as PreparerField?
  }

  override fun newArray(size: Int): Array<PreparerField?> {
    return arrayOfNulls(size)
  }
}
