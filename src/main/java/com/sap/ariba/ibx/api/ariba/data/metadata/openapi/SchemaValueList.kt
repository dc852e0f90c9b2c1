/*
 * Represents an entity backed by EntityTables.lineItemValue whose SchemaValuesSet property holds a
 * list. The entity can travel in a Parcel as one JSON text string. getSchemaValueList copies that
 * list out, and SchemaValueListCreator, held in CREATOR, rebuilds the entity from the parceled
 * string. The companion sets schemaValuesSetKey when the class is first initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.query.Property2
import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray
import odata.support.WrappedList

class SchemaValueList(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  /**
   * Gets the entity value list for schemaValuesSetKey, wraps it, and copies it into a new
   * ArrayList. Elements are not filtered by type, so nulls and mixed types pass through. For
   * example, a list holding two entries returns a separate two-element list.
   */
  @Suppress("unused")
  fun getSchemaValueList(): List<Any?> {
      val set = schemaValuesSetKey.getEntityValueList(this)
      val values: List<Any?> = WrappedList(set)
      return values.toCollection(ArrayList(values.size))
  }

  override fun isGenerated(): Boolean {
      return true
  }

  /**
   * Writes only the JSON string, which is what SchemaValueListCreator reads back.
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
      val CREATOR = SchemaValueListCreator()

      /**
       * Assigned in the init block from the lineItemValue table, not from a table named after this
       * class.
       */
      @JvmField
      @Volatile
      var schemaValuesSetKey: Property2

      init {
          EntityTables.lineItemValue.getProperty("UniqueName")

          EntityTables.lineItemValue.getProperty("RowNumber")

          schemaValuesSetKey = EntityTables.lineItemValue.getProperty("SchemaValuesSet")
      }
  }

}
