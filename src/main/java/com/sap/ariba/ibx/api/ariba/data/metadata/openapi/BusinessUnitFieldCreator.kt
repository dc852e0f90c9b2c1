package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a BusinessUnitField from the single string that BusinessUnitField.writeToParcel writes.
 */
class BusinessUnitFieldCreator : Parcelable.Creator<BusinessUnitField?> {
  override fun createFromParcel(parcel: Parcel): BusinessUnitField? {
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
      element.setEntitySet(EntitySets.businessUnitSet)
      element.table = EntityTables.businessUnit
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as BusinessUnitField?
  }

  override fun newArray(size: Int): Array<BusinessUnitField?> {
    return arrayOfNulls(size)
  }
}
