/*
 * Declares a parcelable entity carrying six property handles from the purchaseGroup table, among
 * them Value, IsEditable, IsHidden and ShippingFields. It adds no getters of its own.
 * writeToParcel serializes the whole entity as one JSON string, and PurchaseGroupCreator, exposed
 * as CREATOR, turns it back into an entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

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
  override fun describeContents(): Int = 0

  // Returns true regardless of the constructor's generated argument.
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
    @Volatile var PurchaseGroupId = EntityTables.purchaseGroup.getProperty("PurchaseGroupId")
    @Volatile var BaseId = EntityTables.purchaseGroup.getProperty("BaseId")
    @Volatile var Value = EntityTables.purchaseGroup.getProperty("Value")
    @Volatile var IsEditable = EntityTables.purchaseGroup.getProperty("IsEditable")
    @Volatile var IsHidden = EntityTables.purchaseGroup.getProperty("IsHidden")
    @Volatile var ShippingFields = EntityTables.purchaseGroup.getProperty("ShippingFields")

    @JvmField val CREATOR: PurchaseGroupCreator = PurchaseGroupCreator()

  }
}
