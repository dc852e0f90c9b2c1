/*
 * Rebuilds ProcurementUnitField from a Parcel. Each createFromParcel call sets up its own config,
 * metadata and ObjectReader, and reads the one string that writeToParcel produced. It then hands
 * readEntity a builder tied to the procurement unit set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class ProcurementUnitFieldCreator : Parcelable.Creator<ProcurementUnitField?> {
  override fun createFromParcel(parcel: Parcel): ProcurementUnitField? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    // The value that createConfig gave is replaced with a new ServiceModel before metadata is set.
    config.value = ServiceModel()
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    // This is the sole read from the parcel, and a null string leaves the builder's id and name
    // null.
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.procurementUnitSet)
    builder.table = EntityTables.procurementUnit
    // A null result returns null, and a result of a different type throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as ProcurementUnitField?
  }

  /**
   * For example, newArray(4) returns four null entries.
   */
  override fun newArray(size: Int): Array<ProcurementUnitField?> {
    return arrayOfNulls(size)
  }
}
