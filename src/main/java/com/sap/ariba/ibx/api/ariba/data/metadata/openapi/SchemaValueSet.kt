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

class SchemaValueSet(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  /**
   * Recomputed on every read: it resolves the navigation set and allocates a fresh ArrayList each
   * time, so changes to the result never reach the set.
   */
  val schemaValues: ArrayList<Any?>
    get() {
        val odataEntitySet = schemaValueSetKey.resolve(this)
        val values = MetadataUtils.wrapList(odataEntitySet, odataEntitySet)
        return values.toCollection(ArrayList(values.size))
    }

  override fun isGenerated(): Boolean {
      return true
  }

  /**
   * Writes exactly one string per entity, matching SchemaValueSetCreator's single readString; a
   * null tree becomes the text "null".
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
      val CREATOR = SchemaValueSetCreator()

      @JvmField
      @Volatile
      var schemaValueSetKey: NavigationProperty

      /**
       * Registers six properties on schemaValues; only the SchemaValueSet key is kept, for the
       * schemaValues getter above.
       */
      init {
          EntityTables.schemaValues.createProperty("SchemaValuesId")

          schemaValueSetKey = EntityTables.schemaValues.createProperty("SchemaValueSet")

          EntityTables.schemaValues.createProperty("LineItemValue")

          EntityTables.schemaValues.createProperty("NonCatalogRequisitionValue")

          EntityTables.schemaValues.createProperty("RequisitionValue")

          EntityTables.schemaValues.createProperty("UserInfoValue")
      }
  }
}
