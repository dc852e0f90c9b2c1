/*
 * Makes a LineItemField entity parcelable as one JSON string, which LineItemFieldCreator reads
 * back. Class initialisation runs the companion's init once. It sets CREATOR and looks up six
 * properties on EntityTables.rangeNumberInCollection without keeping any handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class LineItemField(valid: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
   Entity(valid, entityType, values),
   Parcelable {
   public override fun describeContents(): Int {
      return 0;
   }

   public override fun isGenerated(): Boolean {
      return true;
   }

   override fun writeToParcel(out: Parcel, flags: Int) {
       val writer = JsonWriter(JsonWriter.DEFAULT)
       writer.documentSize = 400
       writer.flags = 6184
       out.writeString(JsonValues.toText(this, writer))
   }

   companion object {
      @JvmField
      public final val CREATOR: LineItemFieldCreator

      /**
       * These lookups target the rangeNumberInCollection table, which LineItemFieldCreator also
       * names as EdmTypes.rangeNumberInCollection. All six results are dropped, so only the calls'
       * own effects remain.
       */
      init {
         CREATOR = LineItemFieldCreator();
         EntityTables.rangeNumberInCollection.getProperty("RangeNumberInCollectionId");
         EntityTables.rangeNumberInCollection.getProperty("BaseId");
         EntityTables.rangeNumberInCollection.getProperty("Value");
         EntityTables.rangeNumberInCollection.getProperty("IsEditable");
         EntityTables.rangeNumberInCollection.getProperty("IsHidden");
         EntityTables.rangeNumberInCollection.getProperty("LineItemFields");
      }
   }
}
