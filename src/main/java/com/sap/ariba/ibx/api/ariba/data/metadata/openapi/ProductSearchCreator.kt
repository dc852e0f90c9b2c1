/*
 * Reads a ProductSearch back from a Parcel. The parcel's one JSON string is bound to a metadata
 * builder set to the catalogItem table and catalogItemSet keys, and EntityParcelReader then
 * constructs the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class ProductSearchCreator : Parcelable.Creator<ProductSearch>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel):ProductSearch
  {
    val _registry = ServiceRegistry.engine
    val _builder = MetadataUtils.createConfig(_registry,"metadata")
    _builder.value = ServiceModel()
    val _provider = MetadataUtils.buildConfig(_builder,_registry).apply { provider = _builder }
    val _cache = DataHolder2(_provider)
    // This must be the first and only read, matching the single writeString in
    // ProductSearch.writeToParcel; a null result goes on to createBuilder unchanged.
    val _datatype = parcel.readString()
    val _md = MetadataUtils.createBuilder(_datatype)
    _md.name = _datatype
    _md.generated = true
    _md.setKeys(EntityKeys.catalogItemSet)
    _md.table = EntityTables.catalogItem
    return com.google.android.filament.utils.EntityParcelReader.readEntity(_cache,_md,null,null) as ProductSearch
  }

  override fun newArray(size:Int):Array<ProductSearch?> = arrayOfNulls(size)
}
