package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a ChildRealm from the one JSON string that ChildRealm.writeToParcel puts in the parcel.
 */
class ChildRealmCreator : Parcelable.Creator<ChildRealm> {
   override fun createFromParcel(parcel: Parcel): ChildRealm {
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
       element.setEntitySet(EntitySets.childRealmSet)
       element.table = EntityTables.childRealm
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ChildRealm
   }

   override fun newArray(size: Int): Array<ChildRealm?> {
      return arrayOfNulls(size);
   }
}
