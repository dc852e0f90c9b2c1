package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Creator for DeliverTo, bound to deliverToSet and the deliverTo table; it reads exactly one
 * string per parcelled entity.
 */
class MetadataEntryCreator : Parcelable.Creator<DeliverTo> {

  override fun createFromParcel(source: Parcel): DeliverTo {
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
      element.setEntitySet(EntitySets.deliverToSet)
      element.table = EntityTables.deliverTo
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as DeliverTo
  }

  override fun newArray(size: Int): Array<out DeliverTo?> = arrayOfNulls(size)
}
