/*
 * Parcelable.Creator that rebuilds CarbonFootPrintField. createFromParcel prepares metadata and an
 * ObjectReader anew on every call and reads the one string written by writeToParcel. It passes
 * readEntity a builder tied to the carbon footprint set and table, while newArray only allocates.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class CarbonFootPrintFieldCreator : Parcelable.Creator<CarbonFootPrintField?> {
  override fun createFromParcel(parcel: Parcel): CarbonFootPrintField? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    // Overwrites the value that createConfig set with a new ServiceModel before metadata is
    // derived from the config.
    config.value = ServiceModel()
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    // The string serves as both the builder's id and its name, and it is null if the parcel held a
    // null string.
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.carbonFootPrintSet)
    builder.table = EntityTables.carbonFootPrint
    // The nullable cast lets a null result through, and any other type throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as CarbonFootPrintField?
  }

  /**
   * For example, newArray(3) yields three null slots, as Parcelable expects.
   */
  override fun newArray(size: Int): Array<CarbonFootPrintField?> {
    return arrayOfNulls(size)
  }
}
