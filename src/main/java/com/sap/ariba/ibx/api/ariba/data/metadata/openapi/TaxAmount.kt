/*
 * Declares a parcelable tax amount entity whose nine property handles come from the taxAmount
 * table. They cover an id, the amount with its currency, scale and symbol, edit and visibility
 * flags, and links to line item fields and a requisition. It defines no typed getters.
 * writeToParcel serializes the entity as one JSON string, which TaxAmountCreator, the CREATOR,
 * parses back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class TaxAmount(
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

  // Returns true even when the instance was constructed with generated set to false.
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
    @Volatile var TaxAmountId = EntityTables.taxAmount.getProperty("TaxAmountId")
    /**
     * Amount, Currency, CurrencyScale and CurrencySymbol are separate handles, and nothing in this
     * class combines them into one value.
     */
    @Volatile var Amount = EntityTables.taxAmount.getProperty("Amount")
    @Volatile var Currency = EntityTables.taxAmount.getProperty("Currency")
    @Volatile var CurrencyScale = EntityTables.taxAmount.getProperty("CurrencyScale")
    @Volatile var CurrencySymbol = EntityTables.taxAmount.getProperty("CurrencySymbol")
    @Volatile var IsEditable = EntityTables.taxAmount.getProperty("IsEditable")
    @Volatile var IsHidden = EntityTables.taxAmount.getProperty("IsHidden")
    @Volatile var LineItemFields = EntityTables.taxAmount.getProperty("LineItemFields")
    @Volatile var Requisition = EntityTables.taxAmount.getProperty("Requisition")

    @JvmField val CREATOR: TaxAmountCreator = TaxAmountCreator()

  }
}
