package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a UnitPrice from the one JSON string that UnitPrice.writeToParcel puts in the parcel.
 */
class UnitPriceCreator : Parcelable.Creator<UnitPrice> {
   override fun createFromParcel(parcel: Parcel): UnitPrice {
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
       element.setEntitySet(EntitySets.unitPriceSet)
       element.table = EntityTables.unitPrice
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as UnitPrice
   }

   override fun newArray(size: Int): Array<UnitPrice?> {
      return arrayOfNulls(size);
   }
}
