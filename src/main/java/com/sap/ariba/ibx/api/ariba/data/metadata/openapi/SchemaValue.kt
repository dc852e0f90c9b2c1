/*
 * Represents an entity backed by EntityTables.schemaValue that exposes its Value property as a
 * string and can travel in a Parcel as one JSON text string. SchemaValueCreator, held in CREATOR,
 * reads it back. The companion sets valueKey at its declaration, and its init block runs once,
 * after CREATOR and valueKey are set.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class SchemaValue(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  /**
   * Reads the current value under valueKey on every access and converts it with
   * StringValues.valueOf. Nothing is cached, so changes to the entity show up on the next read.
   */
  val schemaValue: String
      get() {
          return StringValues.valueOf(getPropertyValue(valueKey))
      }

  override fun isGenerated(): Boolean {
      return true
  }

  /**
   * Puts only this one JSON string into the parcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      dest.writeString(JsonValues.toText(this, writer))
  }

  override fun describeContents(): Int {
      return 0
  }

  companion object {
      @JvmField
      val CREATOR = SchemaValueCreator()

      @JvmField
      @Volatile
      var valueKey = EntityTables.schemaValue.getProperty("Value")

      init {
          EntityTables.schemaValue.getProperty("SchemaValues")
      }
  }
}
