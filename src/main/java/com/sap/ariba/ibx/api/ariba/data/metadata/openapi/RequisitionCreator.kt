/*
 * Reads a CategoryNode from a Parcel. A metadata builder named by the parcel's JSON string is set
 * to the categoryNode table and categoryNodeSet keys, and EntityParcelReader builds the entity
 * from it.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class RequisitionCreator : Parcelable.Creator<CategoryNode>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel):CategoryNode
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
    _md.setKeys(EntityKeys.categoryNodeSet)
    _md.table = EntityTables.categoryNode
    // A result of any other type, or null, fails the cast with an exception instead of returning
    // null.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(_cache,_md,null,null) as CategoryNode
  }

  override fun newArray(size:Int):Array<CategoryNode?> = arrayOfNulls(size)
}
