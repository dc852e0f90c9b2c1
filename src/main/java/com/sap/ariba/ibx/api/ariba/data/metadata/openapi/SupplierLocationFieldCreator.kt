/*
 * Parcelable.Creator for SupplierLocationField. Each createFromParcel call builds its own config,
 * metadata and ObjectReader, and reads the one string that writeToParcel wrote. It gives
 * readEntity a builder bound to the supplier location set and table, while newArray allocates null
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

class SupplierLocationFieldCreator : Parcelable.Creator<SupplierLocationField?> {
  override fun createFromParcel(parcel: Parcel): SupplierLocationField? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    config.value = ServiceModel()
    // Metadata comes from the config just updated, and that config is then set as its provider.
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.supplierLocationSet)
    builder.table = EntityTables.supplierLocation
    // Null returns null, and a result of another type throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as SupplierLocationField?
  }

  override fun newArray(size: Int): Array<SupplierLocationField?> {
    return arrayOfNulls(size)
  }
}
