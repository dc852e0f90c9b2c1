package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Builds CategoryNode entities keyed on categoryNodeSet over EntityTables.categoryNode.
 */
class RequisitionCreator : Parcelable.Creator<CategoryNode>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel): CategoryNode {
      val model = ServiceRegistry.engine
      val config = MetadataUtils.createConfig(model, "metadata")
      config.value = ServiceModel()
      val provider = MetadataUtils.setMetadata(config, model)
      provider.provider = config
      val reader = ObjectReader(provider)
      val text = parcel.readString()
      val element = MetadataUtils.createBuilder(text)
      element.name = text
      element.required = true
      element.setEntitySet(EntitySets.categoryNodeSet)
      element.table = EntityTables.categoryNode
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CategoryNode
  }

  override fun newArray(size:Int):Array<CategoryNode?> = arrayOfNulls(size)
}
