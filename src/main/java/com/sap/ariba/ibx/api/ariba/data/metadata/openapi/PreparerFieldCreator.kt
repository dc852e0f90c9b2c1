package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Reads back the single string that PreparerField.writeToParcel writes and builds a PreparerField
 * from it.
 */
class PreparerFieldCreator : Parcelable.Creator<PreparerField?> {
  override fun createFromParcel(parcel: Parcel): PreparerField? {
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
      element.setEntitySet(EntitySets.preparerSet)
      element.table = EntityTables.preparer
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as PreparerField?
  }

  override fun newArray(size: Int): Array<PreparerField?> {
    return arrayOfNulls(size)
  }
}
