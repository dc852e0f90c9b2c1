/*
 * Makes an UpdateRequisition entity parcelable as a single JSON string, which
 * UpdateRequisitionCreator reads back. Class initialisation runs the companion's init once. It
 * sets CREATOR and looks up UpdateRequisitionId, UniqueName and Payload on
 * EntityTables.updateRequisition without keeping any handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class UpdateRequisition(valid: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
   Entity(valid, entityType, values),
   Parcelable {
   public override fun describeContents(): Int {
      return 0;
   }

   public override fun isGenerated(): Boolean {
      return true;
   }

   /**
    * Flags are ignored; JsonValues.toText renders this entity with the configured writer, and the
    * text is written as one string.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
       val writer = JsonWriter(JsonWriter.DEFAULT)
       writer.documentSize = 400
       writer.flags = 6184
       out.writeString(JsonValues.toText(this, writer))
   }

   companion object {
      @JvmField
      public final val CREATOR: UpdateRequisitionCreator

      init {
         CREATOR = UpdateRequisitionCreator();
         EntityTables.updateRequisition.getProperty("UpdateRequisitionId");
         EntityTables.updateRequisition.getProperty("UniqueName");
         EntityTables.updateRequisition.getProperty("Payload");
      }
   }
}
