/*
 * Rebuilds FieldNameSchema entities from a Parcel. Each call creates a fresh config, metadata and
 * ObjectReader, and reads the one string written by writeToParcel. It then feeds readEntity a
 * builder bound to the field-name set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class FieldNameSchemaCreator : Parcelable.Creator<FieldNameSchema?> {
  override fun createFromParcel(parcel: Parcel): FieldNameSchema? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    config.value = ServiceModel()
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    // The metadata's provider points back at the same config it was built from.
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.fieldNameSet)
    builder.table = EntityTables.fieldName
    // Null passes the nullable cast, and a result of another class throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as FieldNameSchema?
  }

  override fun newArray(size: Int): Array<FieldNameSchema?> {
    return arrayOfNulls(size)
  }
}
