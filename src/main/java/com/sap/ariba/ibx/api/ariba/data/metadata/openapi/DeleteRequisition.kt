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
 * Parcels as one JSON string, which DeleteRequisitionCreator reads back.
 */
class DeleteRequisition(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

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

  /**
   * Returns 0 because the parcel holds only a string and no file descriptors.
   */
  override fun describeContents(): Int {
    return 0;
  }

  companion object {
    @JvmField
    val CREATOR = DeleteRequisitionCreator()

    /**
     * Registers the two properties once, on first use of the companion; DeleteRequisitionCreator
     * relies on the same table.
     */
    init {
      EntityTables.deleteRequisition.createProperty("DeleteRequisitionId")
      EntityTables.deleteRequisition.createProperty("UniqueName")
    }
  }

}
