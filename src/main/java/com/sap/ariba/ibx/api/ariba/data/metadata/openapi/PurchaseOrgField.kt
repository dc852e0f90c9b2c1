package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import app.json.JsonElement
import odata.Constants
import odata.DataWriter
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Parcelable entity for EntityTables.purchaseOrg, carried as one JSON string.
 */
class PurchaseOrgField : Entity, Parcelable {
  /**
   * Unlike the other entities here, the type is fixed to EntityTables.purchaseOrg and no extras
   * are passed.
   */
  constructor(withDefaults: Boolean) : super(withDefaults, EntityTables.purchaseOrg, null)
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
    // If no JSON is produced, the text "null" is written, so the reader never gets a null string.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: PurchaseOrgFieldCreator = PurchaseOrgFieldCreator()

    @JvmField
    @Volatile
    var baseIdKey: Property2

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
     * PurchaseOrgId and LineItemFields are defined but their handles are dropped.
     */
    init {
      EntityTables.purchaseOrg.defineProperty("PurchaseOrgId")
      baseIdKey = EntityTables.purchaseOrg.defineProperty("BaseId")
      valueKey = EntityTables.purchaseOrg.defineProperty("Value")
      isEditableKey = EntityTables.purchaseOrg.defineProperty("IsEditable")
      isHiddenKey = EntityTables.purchaseOrg.defineProperty("IsHidden")
      EntityTables.purchaseOrg.defineProperty("LineItemFields")
    }
  }
}
