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
 * Entity over EntityTables.product; typed getters read the nested values, and writeToParcel sends
 * the whole entity as one JSON string.
 */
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
  // Returns null when the property is unset; throws the error from StringUtils.cannotCast when the
  // stored value has another type.
  val carbonFootPrint:CarbonFootPrintField?
    get() {
      // Qualified with CatalogItem so it names the companion property, not a type that shares the
      // name.
      val value = getPropertyValue(CatalogItem.CarbonFootPrint) ?: return null
      if (value !is CarbonFootPrintField) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CarbonFootPrint")
      }
      return value
    }

  // Same rule as carbonFootPrint: null if unset, an error if the stored value is not an
  // EnergyConsumption.
  val energyConsumption:EnergyConsumption?
    get() {
      val value = getPropertyValue(CatalogItem.EnergyConsumption) ?: return null
      if (value !is EnergyConsumption) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EnergyConsumption")
      }
      return value
    }

  // Null if unset; throws if the stored value is not a Packaging.
  val packaging:Packaging?
    get() {
      val value = getPropertyValue(CatalogItem.Packaging) ?: return null
      if (value !is Packaging) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Packaging")
      }
      return value
    }

  // Null if unset; throws if the stored value is not a UnitPrice.
  val unitPrice:UnitPrice?
    get() {
      val value = getPropertyValue(CatalogItem.UnitPrice) ?: return null
      if (value !is UnitPrice) {
        throw StringUtils.cannotCast(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice")
      }
      return value
    }

  // Always true, regardless of the constructor's generated argument.
  override val isGenerated:Boolean
    get() = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out:Parcel, flags:Int)
  {
    val _dtf = EpochDefaults.epochDateTime
    val _options = JsonWriter.defaultOptions
    val _output:DataContext = JsonWriter(_options).apply {
      documentSize = 400
      // this is needed here; a bare flags would refer to the method's val parameter.
      this.flags = 6184
    }
    val _data = G4_2.k(this,_output)
    // Null data becomes the text "null", never a null string.
    out.writeString(if (_data == null) "null" else StringUtils.toJsonString(_data))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var Key = EntityTables.product.property("Key")
    @Volatile var AugmentedRealityUrl = EntityTables.product.property("AugmentedRealityUrl")
    @Volatile var AugmentedRealityUrlAndroid = EntityTables.product.property("AugmentedRealityUrlAndroid")
    @Volatile var AugmentedRealityUrlIOS = EntityTables.product.property("AugmentedRealityUrlIOS")
    @Volatile var CatalogName = EntityTables.product.property("CatalogName")
    @Volatile var CommodityCode = EntityTables.product.property("CommodityCode")
    @Volatile var CommodityDomain = EntityTables.product.property("CommodityDomain")
    @Volatile var Description = EntityTables.product.property("Description")
    @Volatile var Green = EntityTables.product.property("Green")
    @Volatile var ImageUrl = EntityTables.product.property("ImageUrl")
    @Volatile var LeadTime = EntityTables.product.property("LeadTime")
    @Volatile var ManufacturerName = EntityTables.product.property("ManufacturerName")
    @Volatile var ManufacturerPartId = EntityTables.product.property("ManufacturerPartId")
    @Volatile var ManufacturerUrl = EntityTables.product.property("ManufacturerUrl")
    @Volatile var Partial = EntityTables.product.property("Partial")
    @Volatile var ProductCode = EntityTables.product.property("ProductCode")
    @Volatile var PromotionRank = EntityTables.product.property("PromotionRank")
    @Volatile var PunchOutItem = EntityTables.product.property("PunchOutItem")
    @Volatile var PunchOutLevel = EntityTables.product.property("PunchOutLevel")
    @Volatile var ShortName = EntityTables.product.property("ShortName")
    @Volatile var SupplierId = EntityTables.product.property("SupplierId")
    @Volatile var SupplierName = EntityTables.product.property("SupplierName")
    @Volatile var SupplierPartId = EntityTables.product.property("SupplierPartId")
    @Volatile var ThumbnailUrl = EntityTables.product.property("ThumbnailUrl")
    @Volatile var Uom = EntityTables.product.property("Uom")
    @Volatile var MinimumQuantity = EntityTables.product.property("MinimumQuantity")
    /**
     * These four properties are read by the typed getters above, so renaming one also means
     * changing its getter.
     */
    @Volatile var CarbonFootPrint = EntityTables.product.property("CarbonFootPrint")
    @Volatile var EnergyConsumption = EntityTables.product.property("EnergyConsumption")
    @Volatile var Packaging = EntityTables.product.property("Packaging")
    @Volatile var UnitPrice = EntityTables.product.property("UnitPrice")
    @Volatile var AuxImageSet = EntityTables.product.property("AuxImageSet")
    @Volatile var CatalogItemSet = EntityTables.product.property("CatalogItemSet")
    @Volatile var DeleteFavoriteItemSet = EntityTables.product.property("DeleteFavoriteItemSet")
    @Volatile var FavoriteItemSet = EntityTables.product.property("FavoriteItemSet")
    @Volatile var FavoriteFolderSet = EntityTables.product.property("FavoriteFolderSet")
    @Volatile var MandatoryItemSet = EntityTables.product.property("MandatoryItemSet")

    @JvmField val CREATOR:Parcelable.Creator<CatalogItem> = CatalogItemCreator()

  }
}
