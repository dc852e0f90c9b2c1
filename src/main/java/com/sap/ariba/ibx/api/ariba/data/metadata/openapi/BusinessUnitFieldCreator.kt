/*
 * Rebuilds a BusinessUnitField from a Parcel. Each call sets up a new config, metadata and
 * ObjectReader, and reads the single string that writeToParcel wrote. It then hands readEntity a
 * builder bound to the business-unit set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class BusinessUnitFieldCreator : Parcelable.Creator<BusinessUnitField?> {
  override fun createFromParcel(parcel: Parcel): BusinessUnitField? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    // The value that createConfig set is replaced with a new empty ServiceModel before metadata is
    // built from this config.
    config.value = ServiceModel()
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    // This is the only value taken from the parcel, and it is null if the parcel held a null
    // string.
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.businessUnitSet)
    builder.table = EntityTables.businessUnit
    // A null result passes the nullable cast as null, and a non-null result of another type throws
    // ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as BusinessUnitField?
  }

  override fun newArray(size: Int): Array<BusinessUnitField?> {
    return arrayOfNulls(size)
  }
}
