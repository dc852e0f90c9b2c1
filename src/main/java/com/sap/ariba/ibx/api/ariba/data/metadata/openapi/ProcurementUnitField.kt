/*
 * Entity subclass for EntityTables.procurementUnit that crosses an Android Parcel as one string.
 * writeToParcel renders it with JsonValues.toText and a configured JsonWriter, and
 * ProcurementUnitFieldCreator, exposed as CREATOR, reads it back. The companion resolves property
 * keys once, at class initialization, and keeps Value, IsEditable and IsHidden as shared volatile
 * keys.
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

class ProcurementUnitField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // A writer per call, so the settings below touch only this write.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // Only one string is written, matching the single read in the creator.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: ProcurementUnitFieldCreator = ProcurementUnitFieldCreator()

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
     * Runs in source order on first use, and the ProcurementUnitId, BaseId and HeaderFields
     * lookups are not kept.
     */
    init {
      EntityTables.procurementUnit.getProperty("ProcurementUnitId")
      EntityTables.procurementUnit.getProperty("BaseId")
      valueKey = EntityTables.procurementUnit.getProperty("Value")
      isEditableKey = EntityTables.procurementUnit.getProperty("IsEditable")
      isHiddenKey = EntityTables.procurementUnit.getProperty("IsHidden")
      EntityTables.procurementUnit.getProperty("HeaderFields")
    }
  }
}
