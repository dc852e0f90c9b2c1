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
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity sent across a Parcel as one JSON string; CREATOR rebuilds it.
 */
class PermissionNameRecord : Entity, Parcelable {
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
    // A null JSON result is written as the literal text "null", so this method never writes a null
    // string.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: PermissionNameRecordCreator = PermissionNameRecordCreator()

    /**
     * Runs once, when the class is first initialized; both properties go onto
     * EntityTables.permission and their handles are dropped.
     */
    init {
      EntityTables.permission.defineProperty("PermissionName")
      EntityTables.permission.defineProperty("UserInfo")
    }
  }
}
