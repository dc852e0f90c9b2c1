/*
 * Parcelable.Creator for GeneralLedgerField. createFromParcel builds a new metadata context and
 * ObjectReader per call and reads the single string from the parcel. It asks readEntity to build
 * the entity with a builder keyed to the general ledger set and table, while newArray returns an
 * all-null array.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class GeneralLedgerFieldCreator : Parcelable.Creator<GeneralLedgerField?> {
  override fun createFromParcel(parcel: Parcel): GeneralLedgerField? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    config.value = ServiceModel()
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    // This is the only value read, so it must match the one string that writeToParcel wrote.
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    builder.setKeySet(EntitySets.generalLedgerSet)
    builder.table = EntityTables.generalLedger
    // A null result stays null, and a result of a different type throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as GeneralLedgerField?
  }

  override fun newArray(size: Int): Array<GeneralLedgerField?> {
    return arrayOfNulls(size)
  }
}
