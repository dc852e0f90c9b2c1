package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Pairs with UserGroup2.writeToParcel, which writes exactly one string, so this creator must read
 * exactly one string and nothing more.
 */
class UserGroupCreator : Parcelable.Creator<UserGroup2>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel): UserGroup2 {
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
      element.setEntitySet(EntitySets.groupSet)
      element.table = EntityTables.group
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as UserGroup2
  }

  override fun newArray(size:Int):Array<UserGroup2?> = arrayOfNulls(size)
}
