package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Pairs with CatalogItem.writeToParcel, which writes one string; reads must follow the same order
 * and count as the writes.
 */
class CatalogItemCreator : Parcelable.Creator<CatalogItem>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel): CatalogItem {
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
      element.setEntitySet(EntitySets.productSet)
      element.table = EntityTables.product
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CatalogItem
  }

  override fun newArray(size: Int):Array<CatalogItem?> = arrayOfNulls(size)
}
