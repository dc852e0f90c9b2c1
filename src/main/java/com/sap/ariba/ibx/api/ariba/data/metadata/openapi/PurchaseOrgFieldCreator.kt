/*
 * Parcelable.Creator for PurchaseOrgField. createFromParcel builds a new config, metadata and
 * ObjectReader per call and reads the single string from the parcel as the builder's id and name.
 * It then binds the builder to the supplier set and table and casts whatever readEntity returns.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import config.ConfigBuilder
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.Metadata

class PurchaseOrgFieldCreator : Parcelable.Creator<PurchaseOrgField?> {
  override fun createFromParcel(parcel: Parcel): PurchaseOrgField? {
    val service: ServiceModel = ServiceRegistry.engine
    val config: ConfigBuilder = MetadataUtils.createConfig(service, "metadata")
    // Replaces the config's value with a fresh ServiceModel before metadata is derived from the
    // config.
    config.value = ServiceModel()
    val m: Metadata = MetadataUtils.setMetadata(config, service)
    m.provider = config
    val reader: ObjectReader = ObjectReader(m)
    val id: String? = parcel.readString()
    val builder: EntityBuilder = MetadataUtils.createBuilder(id)
    builder.name = id
    builder.required = true
    // The supplier table's factory makes PurchaseOrgField; the purchaseOrg table's makes PurchaseOrgField2.
    builder.setKeySet(EntitySets.supplierSet)
    builder.table = EntityTables.supplier
    // Null passes through, and a result that is not a PurchaseOrgField throws ClassCastException.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as PurchaseOrgField?
  }

  /**
   * For example, newArray(2) yields an array of two nulls.
   */
  override fun newArray(size: Int): Array<PurchaseOrgField?> {
    return arrayOfNulls(size)
  }
}
