package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import app.json.JsonElement
import odata.Constants
import odata.DataWriter
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Parcelable entity for EntityTables.fieldName, sent across a Parcel as one JSON string.
 */
class FieldNameSchema : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    val epochDateTime: Constants = EpochDefaults.epochDateTime
    val context: DataWriter = JsonWriter(JsonWriter.DEFAULT_OPTIONS)
    context.documentSize = 400
    context.flags = 6184
    val json: JsonElement? = G4_2.k(this, context)
    // Without a JSON result, the literal text "null" is written in place of the entity.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: FieldNameSchemaCreator = FieldNameSchemaCreator()

    /**
     * Kotlin runs this initializer before the init block below, so "FieldName" is always the first
     * property defined on the table.
     */
    @JvmField
    @Volatile
    var fieldNameKey: Property2 = EntityTables.fieldName.defineProperty("FieldName")
    /**
     * The three schema properties are defined only for their effect on the table; their handles
     * are not kept.
     */
    init {
      EntityTables.fieldName.defineProperty("RequisitionSchema")
      EntityTables.fieldName.defineProperty("LineItemSchema")
      EntityTables.fieldName.defineProperty("UserInfoSchema")
    }
  }
}
