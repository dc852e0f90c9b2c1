/*
 * Makes a UnitPrice entity parcelable as one JSON string, which UnitPriceCreator reads back. Class
 * initialisation runs the companion's init once. It sets CREATOR, looks up the UnitPrice
 * properties and keeps three handles, which read-only getters expose again under shorter names.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.query.Property2
import odata.support.ExtendedIntArray

class UnitPrice(valid: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
   Entity(valid, entityType, values),
   Parcelable {
   public override fun describeContents(): Int {
      return 0;
   }

   public override fun isGenerated(): Boolean {
      return true;
   }

   /**
    * Ignores flags; the entity goes out as one string, which UnitPriceCreator reads back with one
    * readString call.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
       val writer = JsonWriter(JsonWriter.DEFAULT)
       writer.documentSize = 400
       writer.flags = 6184
       out.writeString(JsonValues.toText(this, writer))
   }

   companion object {
      @JvmField
      public final val CREATOR: UnitPriceCreator

      /**
       * Volatile, so a handle reassigned on one thread is seen by other threads and by the getters
       * below.
       */
      @JvmField
      @Volatile
      public var amountProp: Property2

      @JvmField
      @Volatile
      public var currencyProp: Property2

      @JvmField
      @Volatile
      public var currencySymbolProp: Property2

      /** The handles under the names the mappers read them by. */
      val amount: Property2 get() = amountProp
      /**
       * Each getter reads its field at call time, so if currencyProp is reassigned, currency
       * returns the new handle rather than the one from init.
       */
      val currency: Property2 get() = currencyProp
      val currencySymbol: Property2 get() = currencySymbolProp

      /**
       * Registers all nine UnitPrice properties on the shared EntityTables.unitPrice type. Only
       * Amount, Currency and CurrencySymbol keep handles; the rest are registered without one.
       */
      init {
         CREATOR = UnitPriceCreator();
         EntityTables.unitPrice.getProperty("UnitPriceId");
         amountProp = EntityTables.unitPrice.getProperty("Amount");
         currencyProp = EntityTables.unitPrice.getProperty("Currency");
         EntityTables.unitPrice.getProperty("CurrencyScale");
         currencySymbolProp = EntityTables.unitPrice.getProperty("CurrencySymbol");
         EntityTables.unitPrice.getProperty("Product");
         EntityTables.unitPrice.getProperty("KitItem");
         EntityTables.unitPrice.getProperty("KitDetail");
         EntityTables.unitPrice.getProperty("MandatoryItem");
      }
   }
}
