package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.DataContext
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity that writes itself to a parcel as a single JSON string; its properties come from
 * EntityTables.catalogFacet.
 */
class CatalogFacet(
  generated: Boolean,
  etype:     EntityType,
  keyCache:  ExtendedIntArray?
) : Entity(
  generated,
  etype,
  keyCache
), Parcelable
{
  // Zero because the parcel carries only a string and no file descriptors.
  override fun describeContents(): Int = 0

  // Always true, whatever value the constructor's generated argument had.
  override val isGenerated:Boolean
    get() = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out:Parcel, flags:Int)
  {
    val _dtf = EpochDefaults.epochDateTime
    val _options = JsonWriter.defaultOptions
    val _output:DataContext = JsonWriter(_options).apply {
      documentSize = 400
      // Inside apply, a bare flags would resolve to the writeToParcel parameter, which is a val,
      // so the assignment would not compile.
      this.flags = 6184
    }
    val _data = G4_2.k(this,_output)
    out.writeString(if (_data == null) "null" else StringUtils.toJsonString(_data))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var CatalogFacetId = EntityTables.catalogFacet.property("CatalogFacetId")
    @Volatile var DisplayName = EntityTables.catalogFacet.property("DisplayName")
    @Volatile var QueryName = EntityTables.catalogFacet.property("QueryName")
    @Volatile var Scope = EntityTables.catalogFacet.property("Scope")
    @Volatile var FacetRefinementSet = EntityTables.catalogFacet.property("FacetRefinementSet")
    @Volatile var CatalogItemSet = EntityTables.catalogFacet.property("CatalogItemSet")

    @JvmField val CREATOR:Parcelable.Creator<CatalogFacet> = MetadataFieldCreator()

  }
}
