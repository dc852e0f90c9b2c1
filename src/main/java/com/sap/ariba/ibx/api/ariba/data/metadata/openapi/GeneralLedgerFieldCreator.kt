package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Inverse of GeneralLedgerField.writeToParcel; reads and writes must both stay at one string.
 */
class GeneralLedgerFieldCreator : Parcelable.Creator<GeneralLedgerField?> {
  override fun createFromParcel(parcel: Parcel): GeneralLedgerField? {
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
      element.setEntitySet(EntitySets.generalLedgerSet)
      element.table = EntityTables.generalLedger
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as GeneralLedgerField?
  }

  override fun newArray(size: Int): Array<GeneralLedgerField?> {
    return arrayOfNulls(size)
  }
}
