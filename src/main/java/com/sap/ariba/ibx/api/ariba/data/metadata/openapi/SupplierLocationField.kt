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
 * Parcelable entity for EntityTables.supplierLocation; SupplierLocationFieldCreator rebuilds it
 * from the one JSON string written here.
 */
class SupplierLocationField : Entity, Parcelable {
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
    // When no JSON is produced, the literal text "null" is written, not a null string.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: SupplierLocationFieldCreator = SupplierLocationFieldCreator()

    /**
     * Six properties are defined once per class initialization; none of their handles is stored.
     */
    init {
      EntityTables.supplierLocation.defineProperty("SupplierLocationId")
      EntityTables.supplierLocation.defineProperty("BaseId")
      EntityTables.supplierLocation.defineProperty("Value")
      EntityTables.supplierLocation.defineProperty("IsEditable")
      EntityTables.supplierLocation.defineProperty("IsHidden")
      EntityTables.supplierLocation.defineProperty("LineItemFields")
    }
  }
}
