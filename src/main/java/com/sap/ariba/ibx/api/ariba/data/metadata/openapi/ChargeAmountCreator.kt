package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a ChargeAmount from the one JSON string that ChargeAmount.writeToParcel puts in the
 * parcel.
 */
class ChargeAmountCreator : Parcelable.Creator<ChargeAmount> {
   override fun createFromParcel(parcel: Parcel): ChargeAmount {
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
       element.setEntitySet(EntitySets.chargeAmountSet)
       element.table = EntityTables.chargeAmount
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ChargeAmount
   }

   override fun newArray(size: Int): Array<ChargeAmount?> {
      return arrayOfNulls(size);
   }
}
