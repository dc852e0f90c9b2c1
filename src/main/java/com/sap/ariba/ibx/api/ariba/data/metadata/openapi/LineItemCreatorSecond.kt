package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a Requester from one JSON string read from the parcel, using the requester set and
 * type.
 */
class LineItemCreatorSecond : Parcelable.Creator<Requester> {
   override fun createFromParcel(parcel: Parcel): Requester {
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
       element.setEntitySet(EntitySets.requesterSet)
       element.table = EntityTables.requester
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as Requester
   }

   override fun newArray(size: Int): Array<Requester?> {
      return arrayOfNulls(size);
   }
}
