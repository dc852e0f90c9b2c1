package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds an UpdateRequisition from the one JSON string that UpdateRequisition.writeToParcel puts
 * in the parcel.
 */
class UpdateRequisitionCreator : Parcelable.Creator<UpdateRequisition> {
   override fun createFromParcel(parcel: Parcel): UpdateRequisition {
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
       element.setEntitySet(EntitySets.updateRequisitionSet)
       element.table = EntityTables.updateRequisition
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as UpdateRequisition
   }

   override fun newArray(size: Int): Array<UpdateRequisition?> {
      return arrayOfNulls(size);
   }
}
