/*
 * Makes a ChargeAmount entity parcelable by flattening it to one JSON string, which
 * ChargeAmountCreator reads back on the other side. Class initialisation runs the companion's init
 * once. That init sets CREATOR and looks up eight ChargeAmount properties on
 * EntityTables.chargeAmount, keeping none of the results.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class ChargeAmount(valid: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
   Entity(valid, entityType, values),
   Parcelable {
   public override fun describeContents(): Int {
      return 0;
   }

   public override fun isGenerated(): Boolean {
      return true;
   }

   /**
    * Writes exactly one string and ignores flags, so the matching createFromParcel must read
    * exactly one string. The writer's document size and flags are set before toText runs.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
       val writer = JsonWriter(JsonWriter.DEFAULT)
       writer.documentSize = 400
       writer.flags = 6184
       out.writeString(JsonValues.toText(this, writer))
   }

   companion object {
      @JvmField
      public final val CREATOR: ChargeAmountCreator

      init {
         CREATOR = ChargeAmountCreator();
         EntityTables.chargeAmount.getProperty("ChargeAmountId");
         EntityTables.chargeAmount.getProperty("Amount");
         EntityTables.chargeAmount.getProperty("Currency");
         EntityTables.chargeAmount.getProperty("CurrencyScale");
         EntityTables.chargeAmount.getProperty("CurrencySymbol");
         EntityTables.chargeAmount.getProperty("IsEditable");
         EntityTables.chargeAmount.getProperty("IsHidden");
         EntityTables.chargeAmount.getProperty("Requisition");
      }
   }
}
