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
 * Parcelable entity for EntityTables.submittedBy, carried across a Parcel as a single JSON string.
 */
class SubmittedByField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Exactly one writeString here, so the matching creator must make exactly one readString.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    val epochDateTime: Constants = EpochDefaults.epochDateTime
    val context: DataWriter = JsonWriter(JsonWriter.DEFAULT_OPTIONS)
    context.documentSize = 400
    context.flags = 6184
    val json: JsonElement? = G4_2.k(this, context)
    // When no JSON is produced, the text "null" is written instead of a null string.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: SubmittedByFieldCreator = SubmittedByFieldCreator()

    /**
     * Six properties are defined once per class initialization, in this order; no handle is kept
     * for any of them.
     */
    init {
      EntityTables.submittedBy.defineProperty("SubmittedById")
      EntityTables.submittedBy.defineProperty("BaseId")
      EntityTables.submittedBy.defineProperty("Value")
      EntityTables.submittedBy.defineProperty("IsEditable")
      EntityTables.submittedBy.defineProperty("IsHidden")
      EntityTables.submittedBy.defineProperty("HeaderFields")
    }
  }
}
