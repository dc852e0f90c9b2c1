package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds a UserInfo from one JSON string read from the parcel, using the userInfo set and type.
 */
class UnitPriceCreatorSecond : Parcelable.Creator<UserInfo> {
   override fun createFromParcel(parcel: Parcel): UserInfo {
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
       element.setEntitySet(EntitySets.userInfoSet)
       element.table = EntityTables.userInfo
       return com.google.android.filament.utils.a_2.l(reader, element, null, null) as UserInfo
   }

   override fun newArray(size: Int): Array<UserInfo?> {
      return arrayOfNulls(size);
   }
}
