/*
 * Represents an entity backed by EntityTables.deleteRequisition that can be put into a Parcel as
 * one JSON text string. DeleteRequisitionCreator, held in CREATOR, reads that string back into a
 * DeleteRequisition. The companion's init block runs its table lookups once, when the class is
 * first initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class DeleteRequisition(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  override fun isGenerated(): Boolean {
      return true
  }

  /**
   * The parcel holds one string produced by JsonValues.toText. DeleteRequisitionCreator reads
   * exactly that one string.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      dest.writeString(JsonValues.toText(this, writer))
  }

  /**
   * Zero means no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0;
  }

  companion object {
    @JvmField
    val CREATOR = DeleteRequisitionCreator()

    init {
      EntityTables.deleteRequisition.getProperty("DeleteRequisitionId")
      EntityTables.deleteRequisition.getProperty("UniqueName")
    }
  }

}
