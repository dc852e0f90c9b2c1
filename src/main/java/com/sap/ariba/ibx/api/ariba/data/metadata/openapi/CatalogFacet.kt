/*
 * Defines a parcelable entity whose property handles are looked up by name in the catalogFacet
 * table, so an instance can cross an Android Parcel as a single text value. writeToParcel renders
 * the whole entity through a JsonWriter set to fixed size and flag values. The companion's CREATOR
 * is the object the platform uses to read it back, and that reader must consume exactly that one
 * string. All instances share the companion's handles.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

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
  override fun describeContents(): Int = 0

  // Returns true whatever generated flag the constructor received.
  override fun isGenerated(): Boolean = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // The parcel gets exactly one string, so the matching reader must call readString once and
      // read nothing before it.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var CatalogFacetId = EntityTables.catalogFacet.getProperty("CatalogFacetId")
    @Volatile var DisplayName = EntityTables.catalogFacet.getProperty("DisplayName")
    @Volatile var QueryName = EntityTables.catalogFacet.getProperty("QueryName")
    @Volatile var Scope = EntityTables.catalogFacet.getProperty("Scope")
    @Volatile var FacetRefinementSet = EntityTables.catalogFacet.getProperty("FacetRefinementSet")

    /** FacetRefinementSet (a facet's values), as RemoteServiceImpl expands it. */
    val values get() = FacetRefinementSet
    @Volatile var CatalogItemSet = EntityTables.catalogFacet.getProperty("CatalogItemSet")

    @JvmField val CREATOR = MetadataFieldCreator()

  }
}
