/*
 * Rebuilds CatalogItem objects from a Parcel by reading the single JSON string written by
 * writeToParcel. It hands that string to EntityParcelReader together with a newly built metadata
 * context, keyed to the product table and the productSet keys.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class CatalogItemCreator : Parcelable.Creator<CatalogItem>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel):CatalogItem {
    val _registry = ServiceRegistry.engine
    val _builder = MetadataUtils.createConfig(_registry, "metadata")
    _builder.value = ServiceModel()
    val _provider = MetadataUtils.buildConfig(_builder, _registry).apply { provider = _builder }
    val _cache = DataHolder2(_provider)
    val _datatype = parcel.readString()
    val _md = MetadataUtils.createBuilder(_datatype)
    _md.name = _datatype
    _md.generated = true
    _md.setKeys(EntityKeys.productSet)
    _md.table = EntityTables.product
    // The cast throws if readEntity returns null or an object of another type.
    return com.google.android.filament.utils.EntityParcelReader.readEntity(_cache, _md, null, null) as CatalogItem
  }

  override fun newArray(size: Int):Array<CatalogItem?> = arrayOfNulls(size)
}
