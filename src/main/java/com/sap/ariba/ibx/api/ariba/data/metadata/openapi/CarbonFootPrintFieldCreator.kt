package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a CarbonFootPrintField from the single string CarbonFootPrintField.writeToParcel
 * writes.
 */
class CarbonFootPrintFieldCreator : Parcelable.Creator<CarbonFootPrintField?> {
  override fun createFromParcel(parcel: Parcel): CarbonFootPrintField? {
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
      element.setEntitySet(EntitySets.carbonFootPrintSet)
      element.table = EntityTables.carbonFootPrint
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CarbonFootPrintField?
  }

  override fun newArray(size: Int): Array<CarbonFootPrintField?> {
    return arrayOfNulls(size)
  }
}
