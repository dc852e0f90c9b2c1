/*
 * Makes a ChildRealm entity parcelable as one JSON string, which ChildRealmCreator reads back.
 * Class initialisation runs the companion's init once. It sets CREATOR, keeps the ChildRealmName
 * handle and looks up the other five ChildRealm properties without keeping them.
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

class ChildRealm(valid: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
   Entity(valid, entityType, values),
   Parcelable {
   public override fun describeContents(): Int {
      return 0;
   }

   public override fun isGenerated(): Boolean {
      return true;
   }

   /**
    * Ignores flags and writes only one string.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
       val writer = JsonWriter(JsonWriter.DEFAULT)
       writer.documentSize = 400
       writer.flags = 6184
       out.writeString(JsonValues.toText(this, writer))
   }

   companion object {
      @JvmField
      public final val CREATOR: ChildRealmCreator

      /**
       * Volatile, so a handle reassigned on one thread is seen by readers on others; it starts as
       * whatever the init lookup returned.
       */
      @JvmField
      @Volatile
      public var childRealmNameProp: Property2

      init {
         CREATOR = ChildRealmCreator();
         childRealmNameProp = EntityTables.childRealm.getProperty("ChildRealmName");
         EntityTables.childRealm.getProperty("Organization");
         EntityTables.childRealm.getProperty("IsAdHocAddressAllowed");
         EntityTables.childRealm.getProperty("IsGuidedBuyingEnabled");
         EntityTables.childRealm.getProperty("IsS4HanaIntegrationEnabled");
         EntityTables.childRealm.getProperty("Realm");
      }
   }
}
