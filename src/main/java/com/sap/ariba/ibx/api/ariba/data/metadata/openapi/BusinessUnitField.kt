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
 * Parcelable entity for EntityTables.businessUnit; sent as one JSON string and rebuilt by
 * BusinessUnitFieldCreator.
 */
class BusinessUnitField : Entity, Parcelable {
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
    // A null JSON result becomes the text "null", never a null string, so the creator always reads
    // text.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: BusinessUnitFieldCreator = BusinessUnitFieldCreator()

    @JvmField
    @Volatile
    var valueKey: Property2

    @JvmField
    @Volatile
    var isEditableKey: Property2

    @JvmField
    @Volatile
    var isHiddenKey: Property2

    /**
     * Defined in this order on first use of the class; only Value, IsEditable and IsHidden keep
     * their handles.
     */
    init {
      EntityTables.businessUnit.defineProperty("BusinessUnitId")
      EntityTables.businessUnit.defineProperty("BaseId")
      valueKey = EntityTables.businessUnit.defineProperty("Value")
      isEditableKey = EntityTables.businessUnit.defineProperty("IsEditable")
      isHiddenKey = EntityTables.businessUnit.defineProperty("IsHidden")
      EntityTables.businessUnit.defineProperty("HeaderFields")
    }
  }
}
