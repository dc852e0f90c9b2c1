package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.Entity
import odata.query.EntityType
import query.JsonSerializer
import query.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

class Amount(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  override fun isGenerated(): Boolean {
    return true
  }

  /**
   * Writes only one string, the text "null" when the tree is null, so AmountCreator's single
   * readString matches it.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    val epochDateTime = EpochDefaults.epochDateTime
    val serializer: JsonWriter = JsonSerializer(JsonSerializer.DEFAULT_OPTIONS)
    serializer.mode = 400
    serializer.features = 6184

    val tree = G4_2.k(this, serializer)
    dest.writeString(if (tree == null) "null" else StringUtils.toJsonString(tree))
  }

  /**
   * Returns 0 because the parcel carries only a string and no file descriptors.
   */
  override fun describeContents(): Int {
    return 0;
  }


  companion object {
    @JvmField
    val CREATOR = AmountCreator()

    /**
     * Registers eight properties on the amount table when the companion initializes. No handles
     * are kept, so none of these properties can be read through a key from this class.
     */
    init {
      EntityTables.amount.createProperty("AmountId")

      EntityTables.amount.createProperty("Amount")

      EntityTables.amount.createProperty("CurrencyScale")

      EntityTables.amount.createProperty("CurrencySymbol")

      EntityTables.amount.createProperty("Currency")

      EntityTables.amount.createProperty("IsEditable")

      EntityTables.amount.createProperty("IsHidden")

      EntityTables.amount.createProperty("LineItemFields")
    }
  }
}
