/*
 * Represents an entity backed by EntityTables.deleteLineItem that can travel in a Parcel.
 * writeToParcel writes the entity as one JSON text string, and DeleteLineItemCreator, held in
 * CREATOR, turns that string back into a DeleteLineItem. The companion's init block runs its
 * property lookups once, when the class is first initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class DeleteLineItem(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {
    
  override fun isGenerated(): Boolean {
    return true
  }

  /**
   * The parcel holds only this JSON string. The reader depends on that layout, so both sides must
   * change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      dest.writeString(JsonValues.toText(this, writer))
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0;
  }

  companion object {
    @JvmField
    val CREATOR = DeleteLineItemCreator()

    init {
      EntityTables.deleteLineItem.getProperty("DeleteLineItemId")
      EntityTables.deleteLineItem.getProperty("UniqueName")
      EntityTables.deleteLineItem.getProperty("RowNumber")
    }
  }

}
