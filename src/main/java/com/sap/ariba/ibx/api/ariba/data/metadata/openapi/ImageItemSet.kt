package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.query.Property2
import odata.support.ExtendedIntArray

/**
 * Entity that travels through a Parcel as a single JSON string. ImageItemSetCreator reads that
 * string back.
 */
class ImageItemSet(valid: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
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
   override fun writeToParcel(out: Parcel, flags: Int) {
       val writer = JsonWriter(JsonWriter.DEFAULT)
       writer.documentSize = 400
       writer.flags = 6184
       out.writeString(JsonValues.toText(this, writer))
   }

   companion object {
      @JvmField
      public final val CREATOR: ImageItemSetCreator

      @JvmField
      @Volatile
      public var imageItemSetProp: Property2

      /**
       * Runs once, when the companion is first initialised. It registers this type's properties on
       * the shared EntityTables.image type. The kept handle is volatile so other threads see it.
       */
      init {
         CREATOR = ImageItemSetCreator();
         EntityTables.image.getProperty("ImageId");
         imageItemSetProp = EntityTables.image.getProperty("ImageItemSet");
         EntityTables.image.getProperty("Product");
      }
   }
}
