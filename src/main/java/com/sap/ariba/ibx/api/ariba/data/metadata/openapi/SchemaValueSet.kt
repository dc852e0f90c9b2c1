/*
 * Represents an entity backed by EntityTables.schemaValues whose SchemaValueSet property holds a
 * list of SchemaValue entities. schemaValues reads that list through schemaValueSetKey, keeping
 * only SchemaValue elements. The entity travels in a Parcel as one JSON text string, which
 * SchemaValueSetCreator, held in CREATOR, reads back. The companion sets schemaValueSetKey during
 * class initialization, and values always returns that key's current value.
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

class SchemaValueSet(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  /**
   * Builds a new list on each access. It wraps the stored list, keeps only SchemaValue elements
   * (nulls and other types are dropped), and copies them into an ArrayList whose capacity is the
   * unfiltered size. For example, three stored entries with one non-SchemaValue return two
   * SchemaValue items.
   */
  val schemaValues: ArrayList<SchemaValue>
    get() {
        val odataEntitySet = schemaValueSetKey.getEntityValueList(this)
        val values = WrappedList<Any?>(odataEntitySet)
        return values.filterIsInstance<SchemaValue>().toCollection(ArrayList(values.size))
    }

  override fun isGenerated(): Boolean {
      return true
  }

  /**
   * The parcel holds only this JSON string.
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
      val CREATOR = SchemaValueSetCreator()

      @JvmField
      @Volatile
      var schemaValueSetKey: Property2

      /** schemaValueSetKey, as RemoteServiceImpl expands it (the values of a value list). */
      val values: Property2 get() = schemaValueSetKey

      init {
          EntityTables.schemaValues.getProperty("SchemaValuesId")

          schemaValueSetKey = EntityTables.schemaValues.getProperty("SchemaValueSet")

          EntityTables.schemaValues.getProperty("LineItemValue")

          EntityTables.schemaValues.getProperty("NonCatalogRequisitionValue")

          EntityTables.schemaValues.getProperty("RequisitionValue")

          EntityTables.schemaValues.getProperty("UserInfoValue")
      }
  }
}
