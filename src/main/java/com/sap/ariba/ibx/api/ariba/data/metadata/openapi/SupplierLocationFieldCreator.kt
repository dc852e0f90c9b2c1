package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Reads back the single string SupplierLocationField.writeToParcel writes and builds a
 * SupplierLocationField.
 */
class SupplierLocationFieldCreator : Parcelable.Creator<SupplierLocationField?> {
  override fun createFromParcel(parcel: Parcel): SupplierLocationField? {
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
      element.setEntitySet(EntitySets.supplierLocationSet)
      element.table = EntityTables.supplierLocation
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as SupplierLocationField?
  }

  override fun newArray(size: Int): Array<SupplierLocationField?> {
    return arrayOfNulls(size)
  }
}
