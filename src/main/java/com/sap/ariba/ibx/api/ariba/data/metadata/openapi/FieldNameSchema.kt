/*
 * Entity subclass for EntityTables.fieldName that is sent through a Parcel as one string.
 * JsonValues.toText builds that string with a configured JsonWriter, and FieldNameSchemaCreator
 * reads it back. The companion resolves the FieldName key in its declaration and then runs lookups
 * for three schema properties, all on first use of the class.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

class FieldNameSchema : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // A per-call writer, so these settings never carry over into other writes.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // This single string is all that FieldNameSchemaCreator reads.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: FieldNameSchemaCreator = FieldNameSchemaCreator()

    /**
     * Set before the init block runs, because Kotlin runs companion initializers and init blocks
     * in source order.
     */
    @JvmField
    @Volatile
    var fieldNameKey: Property2 = EntityTables.fieldName.getProperty("FieldName")

    /** fieldNameKey, as RemoteServiceImpl reads a field name. */
    val name: Property2 get() = fieldNameKey
    /**
     * The results of these lookups are not stored.
     */
    init {
      EntityTables.fieldName.getProperty("RequisitionSchema")
      EntityTables.fieldName.getProperty("LineItemSchema")
      EntityTables.fieldName.getProperty("UserInfoSchema")
    }
  }
}
