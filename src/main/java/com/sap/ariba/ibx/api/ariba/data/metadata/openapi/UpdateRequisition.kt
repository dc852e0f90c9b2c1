package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import app.json.JsonElement
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity that travels through a Parcel as a single JSON string. UpdateRequisitionCreator reads
 * that string back.
 */
class UpdateRequisition(valid: Boolean, entityType: EntityType, values: ExtendedIntArray) :
   Entity(valid, entityType, values),
   Parcelable {
   /**
    * Zero means the parcel holds no file descriptors.
    */
   public override fun describeContents(): Int {
      return 0;
   }

   public override fun isGenerated(): Boolean {
      return true;
   }

   /**
    * Writes exactly one string, and the creator reads exactly one. Anything else written here
    * would need a matching read there.
    */
   public override fun writeToParcel(out: Parcel, flags: Int) {
      val epochDateTime: DateTimeValue = EpochDefaults.epochDateTime;
      val context: DataContext = JsonWriter(JsonWriter.defaultSettings);
      context.documentSize = 400;
      context.flags = 6184;
      val element: JsonElement? = G4_2.k(this, context);
      val text: String;
      // A null element is written as the text "null", so writeString is never given null.
      if (element == null) {
         text = "null";
      } else {
         text = StringUtils.toJsonString(element);
      }

      out.writeString(text);
   }

   companion object {
      /**
       * Android looks up the creator through a static field named CREATOR.
       */
      @JvmField
      public final val CREATOR: UpdateRequisitionCreator

      /**
       * Registers three properties on the shared updateRequisition type, keeping no handles.
       */
      init {
         CREATOR = UpdateRequisitionCreator();
         EdmTypes.updateRequisition.addProperty("UpdateRequisitionId");
         EdmTypes.updateRequisition.addProperty("UniqueName");
         EdmTypes.updateRequisition.addProperty("Payload");
      }
   }
}
