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
 * Parcelable entity for EntityTables.carbonFootPrint, sent as one JSON string and rebuilt by
 * CarbonFootPrintFieldCreator.
 */
class CarbonFootPrintField : Entity, Parcelable {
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
    // A missing JSON result is written as the text "null", so the creator always reads a non-null
    // string from here.
    out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
  }

  companion object {
    @JvmField
    val CREATOR: CarbonFootPrintFieldCreator = CarbonFootPrintFieldCreator()

    @JvmField
    @Volatile
    var valueKey: Property2

    @JvmField
    @Volatile
    var unitOfMeasureKey: Property2

    @JvmField
    @Volatile
    var descriptionKey: Property2

    /**
     * CarbonFootPrintId and Product are defined for their effect on the table only; their handles
     * are not kept.
     */
    init {
      EntityTables.carbonFootPrint.defineProperty("CarbonFootPrintId")
      valueKey = EntityTables.carbonFootPrint.defineProperty("Value")
      unitOfMeasureKey = EntityTables.carbonFootPrint.defineProperty("UnitOfMeasure")
      descriptionKey = EntityTables.carbonFootPrint.defineProperty("Description")
      EntityTables.carbonFootPrint.defineProperty("Product")
    }
  }
}
