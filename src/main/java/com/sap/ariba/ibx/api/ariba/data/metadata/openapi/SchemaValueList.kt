package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.Entity
import odata.query.EntityType
import query.JsonSerializer
import query.JsonWriter
import query.NavigationProperty
import odata.support.ExtendedIntArray
import odata.support.StringUtils
import odata.support.WrappedList

class SchemaValueList(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  @Suppress("unused")
  fun getSchemaValueList(): List<Any?> {
      val set = schemaValuesSetKey.resolve(this)
      val values: List<Any?> = WrappedList(set)
      return values.toCollection(ArrayList(values.size))
  }

  override fun isGenerated(): Boolean {
      return true
  }

  /**
   * Writes one non-null string per entity; a null tree is written as the text "null".
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      val epochDateTime = EpochDefaults.epochDateTime
      val serializer: JsonWriter = JsonSerializer(JsonSerializer.DEFAULT_OPTIONS)
      serializer.mode = 400
      serializer.features = 6184

      val tree = G4_2.k(this, serializer)
      dest.writeString(if (tree == null) "null" else StringUtils.toJsonString(tree))

  }

  override fun describeContents(): Int {
      return 0
  }

  companion object {
      @JvmField
      val CREATOR = SchemaValueListCreator()

      @JvmField
      @Volatile
      var schemaValuesSetKey: NavigationProperty

      /**
       * Runs in the outer class's static init, so schemaValuesSetKey is assigned before any
       * instance can call getSchemaValueList.
       */
      init {
          EntityTables.lineItemValue.createProperty("UniqueName")

          EntityTables.lineItemValue.createProperty("RowNumber")

          schemaValuesSetKey = EntityTables.lineItemValue.createProperty("SchemaValuesSet")
      }
  }

}
