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

/**
 * Parcels as a single JSON string, which DeleteLineItemCreator reads back against the
 * deleteLineItem table.
 */
class DeleteLineItem(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {
    
  /**
   * Matches the generated flag that DeleteLineItemCreator sets on the builder.
   */
  override fun isGenerated(): Boolean {
    return true
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    val epochDateTime = EpochDefaults.epochDateTime
    val serializer: JsonWriter = JsonSerializer(JsonSerializer.DEFAULT_OPTIONS)
    serializer.mode = 400
    serializer.features = 6184

    val tree = G4_2.k(this, serializer)
    dest.writeString(if (tree == null) "null" else StringUtils.toJsonString(tree))
  }

  override fun describeContents(): Int {
    return 0;
  }

  companion object {
    @JvmField
    val CREATOR = DeleteLineItemCreator()

    /**
     * Runs once, on first use of the companion; the property handles are registered but not kept.
     */
    init {
      EntityTables.deleteLineItem.createProperty("DeleteLineItemId")
      EntityTables.deleteLineItem.createProperty("UniqueName")
      EntityTables.deleteLineItem.createProperty("RowNumber")
    }
  }

}
