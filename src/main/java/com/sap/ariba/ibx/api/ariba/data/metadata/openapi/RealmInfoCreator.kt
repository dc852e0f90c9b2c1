package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a RealmInfo from the one JSON string that RealmInfo.writeToParcel puts in the parcel.
 */
class RealmInfoCreator : Parcelable.Creator<RealmInfo> {
   override fun createFromParcel(parcel: Parcel): RealmInfo {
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
       element.setEntitySet(EntitySets.realmSet)
       element.table = EntityTables.realm
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as RealmInfo
   }

   override fun newArray(size: Int): Array<RealmInfo?> {
      return arrayOfNulls(size);
   }
}
