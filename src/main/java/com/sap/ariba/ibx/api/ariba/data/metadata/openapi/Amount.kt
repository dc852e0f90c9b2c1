/*
 * Represents an entity backed by EntityTables.amount that can be stored in a Parcel as a single
 * JSON text string. writeToParcel produces that string. AmountCreator, held in CREATOR, rebuilds
 * an Amount from it using the amount table and the amountSet keys. The companion's init block runs
 * its property lookups once, when the class is first initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class Amount(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  override fun isGenerated(): Boolean {
    return true
  }

  /**
   * Any value added to the parcel here must also be read, in the same order, in
   * AmountCreator.createFromParcel, which reads only this one string.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      dest.writeString(JsonValues.toText(this, writer))
  }

  /**
   * Zero tells Android that the parcel holds no file descriptors or other special objects.
   */
  override fun describeContents(): Int {
    return 0;
  }


  companion object {
    @JvmField
    val CREATOR = AmountCreator()

    init {
      EntityTables.amount.getProperty("AmountId")

      EntityTables.amount.getProperty("Amount")

      EntityTables.amount.getProperty("CurrencyScale")

      EntityTables.amount.getProperty("CurrencySymbol")

      EntityTables.amount.getProperty("Currency")

      EntityTables.amount.getProperty("IsEditable")

      EntityTables.amount.getProperty("IsHidden")

      EntityTables.amount.getProperty("LineItemFields")
    }
  }
}
