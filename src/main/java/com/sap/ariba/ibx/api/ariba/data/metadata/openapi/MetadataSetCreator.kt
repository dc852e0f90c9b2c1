/*
 * Rebuilds a ShipTo from the single JSON string stored in a Parcel. For each call it makes a new
 * metadata config and context, and a builder bound to shipToSet and the shipTo table. It then
 * casts the entity that readEntity returns.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

class MetadataSetCreator : Parcelable.Creator<ShipTo> {

  /**
   * Reads exactly one string, so it only matches a writer that stored one string. A result of any
   * other type fails the cast with ClassCastException.
   */
  override fun createFromParcel(source: Parcel): ShipTo {
    val model = ServiceRegistry.engine
    val dataSource = MetadataUtils.createConfig(model, "metadata")
    dataSource.value = ServiceModel()
    val context = MetadataUtils.setMetadata(dataSource, model)
    context.provider = dataSource
    val reader = ObjectReader(context)
    val name = source.readString()
    val builder = MetadataUtils.createBuilder(name)
    builder.name = name
    builder.generated = true
    builder.setKeys(EntitySets.shipToSet)
    builder.table = EntityTables.shipTo
    // Rebuilds the entity from the string written by writeToParcel
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as ShipTo
  }

  /**
   * Returns a null-filled ShipTo array.
   */
  override fun newArray(size: Int): Array<out ShipTo?> = arrayOfNulls(size)
}
