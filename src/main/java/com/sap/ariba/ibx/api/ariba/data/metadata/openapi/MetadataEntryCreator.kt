/*
 * Reads a DeliverTo back from a Parcel holding one JSON text string. Each call builds a fresh
 * ServiceModel-backed context from ServiceRegistry.engine and ties the builder to deliverToSet and
 * the deliverTo table. It then casts the result of readEntity to DeliverTo.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

class MetadataEntryCreator : Parcelable.Creator<DeliverTo> {

  /**
   * The string read here is both the argument to createBuilder and the builder's name. Any other
   * result type makes the cast throw ClassCastException.
   */
  override fun createFromParcel(source: Parcel): DeliverTo {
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
    builder.setKeys(EntitySets.deliverToSet)
    builder.table = EntityTables.deliverTo
    // Rebuilds the entity from the string written by writeToParcel
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as DeliverTo
  }

  /**
   * Returns a null-filled DeliverTo array.
   */
  override fun newArray(size: Int): Array<out DeliverTo?> = arrayOfNulls(size)
}
