package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a LineItemOrder from one JSON string read from the parcel, using the internal order set
 * and type.
 */
class ImageItemCreatorSecond : Parcelable.Creator<LineItemOrder> {
   override fun createFromParcel(parcel: Parcel): LineItemOrder {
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
       element.setEntitySet(EntitySets.internalOrderSet)
       element.table = EntityTables.internalOrder
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as LineItemOrder
   }

   override fun newArray(size: Int): Array<LineItemOrder?> {
      return arrayOfNulls(size);
   }
}
