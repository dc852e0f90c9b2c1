package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Builds a ProcurementUnitField from the one JSON string ProcurementUnitField.writeToParcel
 * writes.
 */
class ProcurementUnitFieldCreator : Parcelable.Creator<ProcurementUnitField?> {
  override fun createFromParcel(parcel: Parcel): ProcurementUnitField? {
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
      element.setEntitySet(EntitySets.procurementUnitSet)
      element.table = EntityTables.procurementUnit
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ProcurementUnitField?
  }

  override fun newArray(size: Int): Array<ProcurementUnitField?> {
    return arrayOfNulls(size)
  }
}
