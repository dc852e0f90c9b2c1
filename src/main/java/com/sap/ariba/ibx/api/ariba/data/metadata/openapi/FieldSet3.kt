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

class FieldSet3(modified: Boolean, type: EntityType?, readOnly: ExtendedIntArray?) :
  Entity(modified, type, readOnly), Parcelable {

  @Suppress("unused")
  fun getFieldNames(): ArrayList<Any?> {
    val set = fieldNameSetKey.resolve(this)
    val names = MetadataUtils.wrapList(set, set)
    return names.toCollection(ArrayList(names.size))
  }

  override fun isGenerated(): Boolean {
    return true
  }

  /**
   * Writes one string per entity; a null tree is written as the text "null", so the creator's
   * single readString always finds a value.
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
    return 0;
  }


  companion object {
    @JvmField
    val CREATOR = FieldSetCreator3()

    @JvmField
    @Volatile
    var fieldNameSetKey: NavigationProperty

    @JvmField
    @Volatile
    var keySetKey: NavigationProperty

    /**
     * The companion initializes with the outer class, so both keys are assigned before any
     * instance can call getFieldNames.
     */
    init {
      EntityTables.lineItemSchema.createProperty("TitleField")

      fieldNameSetKey = EntityTables.lineItemSchema.createProperty("FieldNameSet")

      keySetKey = EntityTables.lineItemSchema.createProperty("KeySet")
    }
  }

}
