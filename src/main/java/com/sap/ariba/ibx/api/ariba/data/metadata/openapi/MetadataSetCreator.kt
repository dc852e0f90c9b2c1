package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Creator for ShipTo, bound to shipToSet and the shipTo table.
 */
class MetadataSetCreator : Parcelable.Creator<ShipTo> {

  override fun createFromParcel(source: Parcel): ShipTo {
      val model = ServiceRegistry.engine
      val config = MetadataUtils.createConfig(model, "metadata")
      config.value = ServiceModel()
      val provider = MetadataUtils.setMetadata(config, model)
      provider.provider = config
      val reader = ObjectReader(provider)
      val text = source.readString()
      val element = MetadataUtils.createBuilder(text)
      element.name = text
      element.required = true
      element.setEntitySet(EntitySets.shipToSet)
      element.table = EntityTables.shipTo
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ShipTo
  }

  override fun newArray(size: Int): Array<out ShipTo?> = arrayOfNulls(size)
}
