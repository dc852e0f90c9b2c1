package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a LineItemField from the one JSON string that LineItemField.writeToParcel puts in the
 * parcel.
 */
class LineItemFieldCreator : Parcelable.Creator<LineItemField> {
   override fun createFromParcel(parcel: Parcel): LineItemField {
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
       element.setEntitySet(EntitySets.rangeNumberInCollectionSet)
       element.table = EntityTables.rangeNumberInCollection
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as LineItemField
   }

   override fun newArray(size: Int): Array<LineItemField?> {
      return arrayOfNulls(size);
   }
}
