package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a PurchaseOrgField from the one string PurchaseOrgField.writeToParcel writes; both
 * sides must stay at one string.
 */
class PurchaseOrgFieldCreator : Parcelable.Creator<PurchaseOrgField?> {
  override fun createFromParcel(parcel: Parcel): PurchaseOrgField? {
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
      element.setEntitySet(EntitySets.purchaseOrgSet)
      element.table = EntityTables.purchaseOrg
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as PurchaseOrgField?
  }

  override fun newArray(size: Int): Array<PurchaseOrgField?> {
    return arrayOfNulls(size)
  }
}
