package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds an ImageItem from the one JSON string that ImageItem.writeToParcel puts in the parcel.
 */
class ImageItemCreator : Parcelable.Creator<ImageItem> {
   override fun createFromParcel(parcel: Parcel): ImageItem {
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
       element.setEntitySet(EntitySets.imageItemSet)
       element.table = EntityTables.imageItem
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ImageItem
   }

   override fun newArray(size: Int): Array<ImageItem?> {
      return arrayOfNulls(size);
   }
}
