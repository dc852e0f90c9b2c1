/*
 * Turns a parceled JSON string back into an ApprovalGroup. It creates a new ServiceModel-backed
 * config and context on each call. It reads the entity with a builder tied to approvalGroupSet and
 * the approvalGroup table, then casts the result.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

class MetadataItemCreator : Parcelable.Creator<ApprovalGroup> {

  /**
   * The provider is set on the context before ObjectReader is made from it. The generated flag is
   * set before readEntity runs. The cast throws ClassCastException if readEntity returns a
   * different type.
   */
  override fun createFromParcel(source: Parcel): ApprovalGroup {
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
    builder.setKeys(EntitySets.approvalGroupSet)
    builder.table = EntityTables.approvalGroup
    // Rebuilds the entity from the string written by writeToParcel
    return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as ApprovalGroup
  }

  /**
   * Returns a null-filled ApprovalGroup array.
   */
  override fun newArray(size: Int): Array<out ApprovalGroup?> = arrayOfNulls(size)
}
