/*
 * Makes a RealmInfo2 entity, also reachable under the alias RealmInfo, parcelable as one JSON
 * string that RealmInfoCreator reads back. Class initialisation runs the companion's init once. It
 * sets CREATOR and looks up eight properties on EntityTables.realm, keeping seven of them in
 * volatile handle fields. @JvmField makes each handle a plain static field of the class.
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

/** The class under the name its parcel reader uses. */
typealias RealmInfo = RealmInfo2

class RealmInfo2(valid: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
   Entity(valid, entityType, values),
   Parcelable {
   public override fun describeContents(): Int {
      return 0;
   }

   public override fun isGenerated(): Boolean {
      return true;
   }

   /**
    * Ignores flags and writes a single string.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
       val writer = JsonWriter(JsonWriter.DEFAULT)
       writer.documentSize = 400
       writer.flags = 6184
       out.writeString(JsonValues.toText(this, writer))
   }

   companion object {
      @JvmField
      public final val CREATOR: RealmInfoCreator

      /**
       * Each handle holds what the init lookup returned and is volatile, so a later reassignment
       * on one thread is visible to others.
       */
      @JvmField
      @Volatile
      public var realmNameProp: Property2

      @JvmField
      @Volatile
      public var organizationProp: Property2

      @JvmField
      @Volatile
      public var guidedBuyingUrlProp: Property2

      @JvmField
      @Volatile
      public var isAdHocAddressAllowedProp: Property2

      @JvmField
      @Volatile
      public var isGuidedBuyingEnabledProp: Property2

      @JvmField
      @Volatile
      public var isS4HanaIntegrationEnabledProp: Property2

      @JvmField
      @Volatile
      public var childRealmSetProp: Property2

      /**
       * IsFPC is looked up but kept in no field; each of the other seven lookups fills one of the
       * handles declared above.
       */
      init {
         CREATOR = RealmInfoCreator();
         realmNameProp = EntityTables.realm.getProperty("RealmName");
         organizationProp = EntityTables.realm.getProperty("Organization");
         guidedBuyingUrlProp = EntityTables.realm.getProperty("GuidedBuyingURL");
         EntityTables.realm.getProperty("IsFPC");
         isAdHocAddressAllowedProp = EntityTables.realm.getProperty("IsAdHocAddressAllowed");
         isGuidedBuyingEnabledProp = EntityTables.realm.getProperty("IsGuidedBuyingEnabled");
         isS4HanaIntegrationEnabledProp = EntityTables.realm.getProperty("IsS4HanaIntegrationEnabled");
         childRealmSetProp = EntityTables.realm.getProperty("ChildRealmSet");
      }
   }
}
