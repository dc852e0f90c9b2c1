/*
 * Represents an entity read through EntityTables.lineItemSchema that can travel in a Parcel as one
 * JSON text string. FieldSetCreator3, held in CREATOR, rebuilds it. getFieldNames reads the list
 * stored under fieldNameSetKey. The companion fills fieldNameSetKey and keySetKey from the
 * lineItemSchema table when the class is first initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import odata.query.Property2
import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class FieldSet3(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  /**
   * Gets the entity value list for fieldNameSetKey, wraps it in a WrappedList, and copies it into
   * a new ArrayList sized to that list. Adding or removing items in the returned list does not
   * change the entity's list. For example, three stored names give a new three-element ArrayList.
   */
  @Suppress("unused")
  fun getFieldNames(): ArrayList<Any?> {
    val set = fieldNameSetKey.getEntityValueList(this)
    val names = WrappedList<Any?>(set)
    return names.toCollection(ArrayList(names.size))
  }

  override fun isGenerated(): Boolean {
    return true
  }

  /**
   * Writes only the JSON string. FieldSetCreator3 reads it back with one readString call.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      dest.writeString(JsonValues.toText(this, writer))
  }

  override fun describeContents(): Int {
    return 0;
  }


  companion object {
    @JvmField
    val CREATOR = FieldSetCreator3()

    @JvmField
    @Volatile
    var fieldNameSetKey: Property2

    @JvmField
    @Volatile
    var keySetKey: Property2

    init {
      EntityTables.lineItemSchema.getProperty("TitleField")

      fieldNameSetKey = EntityTables.lineItemSchema.getProperty("FieldNameSet")

      keySetKey = EntityTables.lineItemSchema.getProperty("KeySet")
    }
  }

}
