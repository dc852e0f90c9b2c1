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
 * Entity over EntityTables.taxAmount that writes itself to a parcel as one JSON string.
 */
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

  // Always true, whatever generated was passed to the constructor.
  override val isGenerated:Boolean
    get() = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out:Parcel, flags:Int)
  {
    val _dtf = EpochDefaults.epochDateTime
    val _options = JsonWriter.defaultOptions
    val _output:DataContext = JsonWriter(_options).apply {
      documentSize = 400
      // this selects the writer's flags; a bare flags would be the method's val parameter.
      this.flags = 6184
    }
    val _data = G4_2.k(this,_output)
    // Null data becomes the text "null", so createFromParcel always reads a non-null string.
    out.writeString(if (_data == null) "null" else StringUtils.toJsonString(_data))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var TaxAmountId = EntityTables.taxAmount.property("TaxAmountId")
    @Volatile var Amount = EntityTables.taxAmount.property("Amount")
    @Volatile var Currency = EntityTables.taxAmount.property("Currency")
    @Volatile var CurrencyScale = EntityTables.taxAmount.property("CurrencyScale")
    @Volatile var CurrencySymbol = EntityTables.taxAmount.property("CurrencySymbol")
    @Volatile var IsEditable = EntityTables.taxAmount.property("IsEditable")
    @Volatile var IsHidden = EntityTables.taxAmount.property("IsHidden")
    @Volatile var LineItemFields = EntityTables.taxAmount.property("LineItemFields")
    @Volatile var Requisition = EntityTables.taxAmount.property("Requisition")

    @JvmField val CREATOR:Parcelable.Creator<TaxAmount> = TaxAmountCreator()

  }
}
