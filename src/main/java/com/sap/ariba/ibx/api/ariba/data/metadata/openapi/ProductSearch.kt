/*
 * Represents a product search result entity whose handles come from the catalogItem table: an id,
 * a count, facets and the matched products. The productSet getter turns the ProductSet navigation
 * value into a list of CatalogItem, and getProducts returns the same list. Like the other entities
 * here, it crosses a Parcel as one JSON string that ProductSearchCreator reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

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
  // Builds a new ArrayList on every call, sized to the wrapped list, so adding to or removing from
  // the result leaves the entity's own list untouched. Any element that is not a CatalogItem makes
  // the cast throw ClassCastException.
  val productSet:ArrayList<CatalogItem>
    get() {
        val e1 = ProductSearch.ProductSet.getEntityValueList(this)
        val coll = WrappedList<CatalogItem>(e1)
        return ArrayList<CatalogItem>(coll.size).apply { for (e2 in coll) add(e2 as CatalogItem)}
    }

  /** productSet, under the name RemoteServiceImpl reads a search result's products by. */
  fun getProducts(): ArrayList<CatalogItem> = productSet

  override fun isGenerated(): Boolean = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var CatalogItemId = EntityTables.catalogItem.getProperty("CatalogItemId")
    @Volatile var Count = EntityTables.catalogItem.getProperty("Count")
    @Volatile var CatalogFacetSet = EntityTables.catalogItem.getProperty("CatalogFacetSet")
    @Volatile var ProductSet = EntityTables.catalogItem.getProperty("ProductSet")

    @JvmField val CREATOR: ProductSearchCreator = ProductSearchCreator()

  }
}
