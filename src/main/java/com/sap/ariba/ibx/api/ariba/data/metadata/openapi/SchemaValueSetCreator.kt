package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a SchemaValueSet from the JSON string that SchemaValueSet.writeToParcel stored. Each
 * call creates a new metadata config and context, and a builder bound to schemaValuesSet and the
 * schemaValues table.
 */
class SchemaValueSetCreator : Parcelable.Creator<SchemaValueSet> {

  /**
   * The string read from the parcel is passed to createBuilder and stored as the builder's name
   * before readEntity runs. A result of another type makes the cast throw ClassCastException.
   */
  override fun createFromParcel(source: Parcel): SchemaValueSet {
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
    builder.setKeys(EntitySets.schemaValuesSet)
    builder.table = EntityTables.schemaValues
    // Rebuilds the entity from the string written by writeToParcel
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as SchemaValueSet
  }

  /**
   * Returns a null-filled array of the requested size.
   */
  override fun newArray(size: Int): Array<out SchemaValueSet?> = arrayOfNulls(size)
}
