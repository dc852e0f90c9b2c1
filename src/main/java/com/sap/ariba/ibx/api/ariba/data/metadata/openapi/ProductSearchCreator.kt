package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Pairs with ProductSearch.writeToParcel, which writes one string. The keys and table are the
 * catalogItem ones.
 */
class ProductSearchCreator : Parcelable.Creator<ProductSearch>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel): ProductSearch {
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
      element.setEntitySet(EntitySets.catalogItemSet)
      element.table = EntityTables.catalogItem
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ProductSearch
  }

  override fun newArray(size:Int):Array<ProductSearch?> = arrayOfNulls(size)
}
