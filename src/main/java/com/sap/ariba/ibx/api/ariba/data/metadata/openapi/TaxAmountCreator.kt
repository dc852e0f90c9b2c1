/*
 * Turns a Parcel's JSON string back into a TaxAmount through EntityParcelReader, after building a
 * metadata context and a builder bound to the taxAmount table and taxAmountSet keys.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class TaxAmountCreator : Parcelable.Creator<TaxAmount>
{
  // Rebuilds the entity from the JSON string written by writeToParcel.
  override fun createFromParcel(parcel: Parcel):TaxAmount
  {
    val _registry = ServiceRegistry.engine
    val _builder = MetadataUtils.createConfig(_registry,"metadata")
    _builder.value = ServiceModel()
    val _provider = MetadataUtils.buildConfig(_builder,_registry).apply { provider = _builder }
    val _cache = DataHolder2(_provider)
    // Consumes the one string that TaxAmount.writeToParcel wrote; reading anything else first
    // would hand the wrong text to createBuilder.
    val _datatype = parcel.readString()
    val _md = MetadataUtils.createBuilder(_datatype)
    _md.name = _datatype
    _md.generated = true
    _md.setKeys(EntityKeys.taxAmountSet)
    _md.table = EntityTables.taxAmount
    return com.google.android.filament.utils.EntityParcelReader.readEntity(_cache,_md,null,null) as TaxAmount
  }

  override fun newArray(size:Int):Array<TaxAmount?> = arrayOfNulls(size)
}
