/*
 * Rebuilds a SupplierPartNumber from the JSON string in a Parcel, using a new metadata reader and
 * a builder set to the supplierPartNumber table and supplierPartNumberSet keys.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class SupplierPartNumberCreator : Parcelable.Creator<SupplierPartNumber>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel):SupplierPartNumber
  {
    val _registry = ServiceRegistry.engine
    val _builder = MetadataUtils.createConfig(_registry,"metadata")
    _builder.value = ServiceModel()
    val _provider = MetadataUtils.buildConfig(_builder,_registry).apply { provider = _builder }
    val _cache = DataHolder2(_provider)
    val _datatype = parcel.readString()
    val _md = MetadataUtils.createBuilder(_datatype)
    _md.name = _datatype
    // The name, generated flag, keys and table are all set on the builder before readEntity
    // receives it, and readEntity gets null for its last two arguments.
    _md.generated = true
    _md.setKeys(EntityKeys.supplierPartNumberSet)
    _md.table = EntityTables.supplierPartNumber
    return com.google.android.filament.utils.EntityParcelReader.readEntity(_cache,_md,null,null) as SupplierPartNumber
  }

  override fun newArray(size:Int):Array<SupplierPartNumber?> = arrayOfNulls(size)
}
