/*
 * Models a catalog product entity whose property handles come from the product table, and exposes
 * four typed getters for its structured values. Each getter reads the raw value through
 * getPropertyValue with the matching companion handle. It passes null through and throws the error
 * built by StringUtils.cannotCast when the stored value has another type. writeToParcel flattens
 * the entity to one JSON string, and CatalogItemCreator, held in CREATOR, reads it back. The
 * handles are shared, reassignable statics, so changing one changes what every instance's getters
 * read.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray
import odata.support.StringUtils

class CatalogItem(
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
  // Null when the property has no value; a stored value of any type other than
  // CarbonFootPrintField raises the cannotCast error instead of yielding null.
  val carbonFootPrint:CarbonFootPrintField?
    get() {
      // The elvis return turns an absent value into a null result before the type check runs, so
      // the check only ever sees a non-null value.
      val value = getPropertyValue(CatalogItem.CarbonFootPrint) ?: return null
      if (value !is CarbonFootPrintField) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CarbonFootPrint")
      }
      return value
    }

  // Uses the same null pass-through and type check as carbonFootPrint, against the
  // EnergyConsumption handle and type.
  val energyConsumption:EnergyConsumption?
    get() {
      val value = getPropertyValue(CatalogItem.EnergyConsumption) ?: return null
      if (value !is EnergyConsumption) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EnergyConsumption")
      }
      return value
    }

  // Uses the same pattern against the Packaging handle, so a non-Packaging value throws rather
  // than returning null.
  val packaging:Packaging?
    get() {
      val value = getPropertyValue(CatalogItem.Packaging) ?: return null
      if (value !is Packaging) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Packaging")
      }
      return value
    }

  // Reads the UnitPrice handle, which the companion's prices alias also returns, so both names
  // address one property.
  val unitPrice:UnitPrice?
    get() {
      val value = getPropertyValue(CatalogItem.UnitPrice) ?: return null
      if (value !is UnitPrice) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice")
      }
      return value
    }

  // Returns true no matter which generated flag was passed to the constructor.
  override fun isGenerated(): Boolean = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out: Parcel, flags: Int) {
      // documentSize and flags are set on the writer before toText uses it, and every entity class
      // in this package uses the same two values.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var Key = EntityTables.product.getProperty("Key")
    @Volatile var AugmentedRealityUrl = EntityTables.product.getProperty("AugmentedRealityUrl")
    @Volatile var AugmentedRealityUrlAndroid = EntityTables.product.getProperty("AugmentedRealityUrlAndroid")
    @Volatile var AugmentedRealityUrlIOS = EntityTables.product.getProperty("AugmentedRealityUrlIOS")
    @Volatile var CatalogName = EntityTables.product.getProperty("CatalogName")
    @Volatile var CommodityCode = EntityTables.product.getProperty("CommodityCode")
    @Volatile var CommodityDomain = EntityTables.product.getProperty("CommodityDomain")
    @Volatile var Description = EntityTables.product.getProperty("Description")
    @Volatile var Green = EntityTables.product.getProperty("Green")
    @Volatile var ImageUrl = EntityTables.product.getProperty("ImageUrl")
    @Volatile var LeadTime = EntityTables.product.getProperty("LeadTime")
    @Volatile var ManufacturerName = EntityTables.product.getProperty("ManufacturerName")
    @Volatile var ManufacturerPartId = EntityTables.product.getProperty("ManufacturerPartId")
    @Volatile var ManufacturerUrl = EntityTables.product.getProperty("ManufacturerUrl")
    @Volatile var Partial = EntityTables.product.getProperty("Partial")
    @Volatile var ProductCode = EntityTables.product.getProperty("ProductCode")
    @Volatile var PromotionRank = EntityTables.product.getProperty("PromotionRank")
    @Volatile var PunchOutItem = EntityTables.product.getProperty("PunchOutItem")
    @Volatile var PunchOutLevel = EntityTables.product.getProperty("PunchOutLevel")
    @Volatile var ShortName = EntityTables.product.getProperty("ShortName")
    @Volatile var SupplierId = EntityTables.product.getProperty("SupplierId")
    @Volatile var SupplierName = EntityTables.product.getProperty("SupplierName")
    @Volatile var SupplierPartId = EntityTables.product.getProperty("SupplierPartId")
    @Volatile var ThumbnailUrl = EntityTables.product.getProperty("ThumbnailUrl")
    @Volatile var Uom = EntityTables.product.getProperty("Uom")
    @Volatile var MinimumQuantity = EntityTables.product.getProperty("MinimumQuantity")
    /**
     * The four handles from here down to UnitPrice drive the typed getters above: each one picks
     * which property getPropertyValue reads.
     */
    @Volatile var CarbonFootPrint = EntityTables.product.getProperty("CarbonFootPrint")
    @Volatile var EnergyConsumption = EntityTables.product.getProperty("EnergyConsumption")
    @Volatile var Packaging = EntityTables.product.getProperty("Packaging")
    @Volatile var UnitPrice = EntityTables.product.getProperty("UnitPrice")

    /** UnitPrice, as RemoteServiceImpl expands a product's prices. */
    val prices get() = UnitPrice
    @Volatile var AuxImageSet = EntityTables.product.getProperty("AuxImageSet")
    @Volatile var CatalogItemSet = EntityTables.product.getProperty("CatalogItemSet")
    @Volatile var DeleteFavoriteItemSet = EntityTables.product.getProperty("DeleteFavoriteItemSet")
    @Volatile var FavoriteItemSet = EntityTables.product.getProperty("FavoriteItemSet")
    @Volatile var FavoriteFolderSet = EntityTables.product.getProperty("FavoriteFolderSet")
    @Volatile var MandatoryItemSet = EntityTables.product.getProperty("MandatoryItemSet")

    @JvmField val CREATOR: CatalogItemCreator = CatalogItemCreator()

  }
}
