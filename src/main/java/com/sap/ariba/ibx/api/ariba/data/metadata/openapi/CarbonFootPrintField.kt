/*
 * Entity subclass for rows of EntityTables.carbonFootPrint that crosses an Android Parcel as a
 * single string, produced by JsonValues.toText with a tuned JsonWriter.
 * CarbonFootPrintFieldCreator, published as CREATOR, turns that string back into an entity. Static
 * keys for Value, UnitOfMeasure and Description are looked up when the class initializes and are
 * shared by every instance.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

class CarbonFootPrintField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // A new writer is made on each call, so the two settings below apply to this write only.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // Writes one string, which is the sole value CarbonFootPrintFieldCreator reads back.
      out.writeString(JsonValues.toText(this, writer))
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
     * The lookups run in order on first use of the class, and the results for CarbonFootPrintId
     * and Product are not stored.
     */
    init {
      EntityTables.carbonFootPrint.getProperty("CarbonFootPrintId")
      valueKey = EntityTables.carbonFootPrint.getProperty("Value")
      unitOfMeasureKey = EntityTables.carbonFootPrint.getProperty("UnitOfMeasure")
      descriptionKey = EntityTables.carbonFootPrint.getProperty("Description")
      EntityTables.carbonFootPrint.getProperty("Product")
    }
  }
}
