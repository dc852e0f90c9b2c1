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

class ProductSearch(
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
  // Builds a new list on every read, sized to the resolved collection. Empty input gives an empty
  // list; an element that is not a CatalogItem throws ClassCastException.
  val productSet:ArrayList<CatalogItem>
    get() {
        // Qualified so it names the companion property ProductSet.
        val e1 = ProductSearch.ProductSet.resolve(this)
        val coll = MetadataUtils.createIterable(e1, e1)
        return ArrayList<CatalogItem>(coll.size).apply { for (e2 in coll) add(e2 as CatalogItem)}
    }

  // Always true, regardless of the constructor argument.
  override val isGenerated:Boolean
    get() = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out:Parcel, flags:Int)
  {
    val _dtf = EpochDefaults.epochDateTime
    val _options = JsonWriter.defaultOptions
    val _output:DataContext = JsonWriter(_options).apply {
      documentSize = 400
      // this is required; a bare flags would name the method's val parameter.
      this.flags = 6184
    }
    val _data = G4_2.k(this,_output)
    // Null data becomes the text "null", so the reader never sees a null string.
    out.writeString(if (_data == null) "null" else StringUtils.toJsonString(_data))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var CatalogItemId = EntityTables.catalogItem.property("CatalogItemId")
    @Volatile var Count = EntityTables.catalogItem.property("Count")
    @Volatile var CatalogFacetSet = EntityTables.catalogItem.property("CatalogFacetSet")
    @Volatile var ProductSet = EntityTables.catalogItem.property("ProductSet")

    @JvmField val CREATOR:Parcelable.Creator<ProductSearch> = ProductSearchCreator()

  }
}
