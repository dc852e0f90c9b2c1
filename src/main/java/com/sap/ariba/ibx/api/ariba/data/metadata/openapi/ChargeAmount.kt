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
 * Entity that travels through a Parcel as a single JSON string. ChargeAmountCreator reads that
 * string back.
 */
class ChargeAmount(valid: Boolean, entityType: EntityType, values: ExtendedIntArray) :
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
      @JvmField
      public final val CREATOR: ChargeAmountCreator

      /**
       * Runs once per class initialisation. It registers the eight ChargeAmount properties on the
       * shared chargeAmount type, keeping no handles.
       */
      init {
         CREATOR = ChargeAmountCreator();
         EdmTypes.chargeAmount.addProperty("ChargeAmountId");
         EdmTypes.chargeAmount.addProperty("Amount");
         EdmTypes.chargeAmount.addProperty("Currency");
         EdmTypes.chargeAmount.addProperty("CurrencyScale");
         EdmTypes.chargeAmount.addProperty("CurrencySymbol");
         EdmTypes.chargeAmount.addProperty("IsEditable");
         EdmTypes.chargeAmount.addProperty("IsHidden");
         EdmTypes.chargeAmount.addProperty("Requisition");
      }
   }
}
