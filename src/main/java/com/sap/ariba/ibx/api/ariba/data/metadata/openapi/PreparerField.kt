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
 * Parcelable entity for EntityTables.preparer; PreparerFieldCreator reads back the one JSON string
 * written here.
 */
class PreparerField : Entity, Parcelable {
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
    // A null JSON result is sent as the text "null" rather than as a null string.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: PreparerFieldCreator = PreparerFieldCreator()

    @JvmField
    @Volatile
    var valueKey: Property2

    /**
     * Runs once per class initialization; of the six properties, only Value keeps its handle.
     */
    init {
      EntityTables.preparer.defineProperty("PreparerId")
      EntityTables.preparer.defineProperty("BaseId")
      valueKey = EntityTables.preparer.defineProperty("Value")
      EntityTables.preparer.defineProperty("IsEditable")
      EntityTables.preparer.defineProperty("IsHidden")
      EntityTables.preparer.defineProperty("HeaderFields")
    }
  }
}
