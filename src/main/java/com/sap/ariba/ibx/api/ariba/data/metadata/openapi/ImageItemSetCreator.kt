package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds an ImageItemSet from the one JSON string that ImageItemSet.writeToParcel puts in the
 * parcel.
 */
class ImageItemSetCreator : Parcelable.Creator<ImageItemSet> {
   override fun createFromParcel(parcel: Parcel): ImageItemSet {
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
       element.setEntitySet(EntitySets.imageSet)
       element.table = EntityTables.image
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ImageItemSet
   }

   override fun newArray(size: Int): Array<ImageItemSet?> {
      return arrayOfNulls(size);
   }
}
