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
 * Entity over EntityTables.purchaseGroup that writes itself to a parcel as one JSON string.
 */
class PurchaseGroup(
  generated: Boolean,
  etype:     EntityType,
  keyCache:  ExtendedIntArray?
) : Entity(
  generated,
  etype,
  keyCache
), Parcelable
{
  // Zero: only a string is written, with no file descriptors.
  override fun describeContents(): Int = 0

  override val isGenerated:Boolean
    get() = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out:Parcel, flags:Int)
  {
    val _dtf = EpochDefaults.epochDateTime
    val _options = JsonWriter.defaultOptions
    val _output:DataContext = JsonWriter(_options).apply {
      documentSize = 400
      // this is needed here; without it, flags resolves to the val parameter and will not compile.
      this.flags = 6184
    }
    val _data = G4_2.k(this,_output)
    // Null data is written as the text "null".
    out.writeString(if (_data == null) "null" else StringUtils.toJsonString(_data))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var PurchaseGroupId = EntityTables.purchaseGroup.property("PurchaseGroupId")
    @Volatile var BaseId = EntityTables.purchaseGroup.property("BaseId")
    @Volatile var Value = EntityTables.purchaseGroup.property("Value")
    @Volatile var IsEditable = EntityTables.purchaseGroup.property("IsEditable")
    @Volatile var IsHidden = EntityTables.purchaseGroup.property("IsHidden")
    @Volatile var ShippingFields = EntityTables.purchaseGroup.property("ShippingFields")

    @JvmField val CREATOR:Parcelable.Creator<PurchaseGroup> = PurchaseGroupCreator()

  }
}
