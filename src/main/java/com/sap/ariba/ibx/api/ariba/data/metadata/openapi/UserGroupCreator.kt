/*
 * Rebuilds a UserGroup2 from a Parcel by reading its JSON string and passing it, with a new
 * metadata reader, to EntityParcelReader under the group table and groupSet keys.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class UserGroupCreator : Parcelable.Creator<UserGroup2>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel):UserGroup2
  {
    val _registry = ServiceRegistry.engine
    val _builder = MetadataUtils.createConfig(_registry,"metadata")
    _builder.value = ServiceModel()
    val _provider = MetadataUtils.buildConfig(_builder,_registry).apply { provider = _builder }
    val _cache = DataHolder2(_provider)
    val _datatype = parcel.readString()
    val _md = MetadataUtils.createBuilder(_datatype)
    _md.name = _datatype
    _md.generated = true
    _md.setKeys(EntityKeys.groupSet)
    _md.table = EntityTables.group
    // The value returned by the fully qualified EntityParcelReader call is cast to UserGroup2, so
    // null or any other type throws.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(_cache,_md,null,null) as UserGroup2
  }

  override fun newArray(size:Int):Array<UserGroup2?> = arrayOfNulls(size)
}
