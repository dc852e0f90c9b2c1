/*
 * Entity subclass for EntityTables.supplierLocation that is carried through an Android Parcel as
 * one string. The string is built by JsonValues.toText with a configured JsonWriter and rebuilt by
 * SupplierLocationFieldCreator, exposed as CREATOR. Its companion looks up six supplier-location
 * properties on first use of the class and keeps none of them as fields.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class SupplierLocationField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // The writer is created per call, so the settings below do not leak between writes.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // This is the only string written, and the creator reads exactly one string back.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: SupplierLocationFieldCreator = SupplierLocationFieldCreator()

    init {
      EntityTables.supplierLocation.getProperty("SupplierLocationId")
      EntityTables.supplierLocation.getProperty("BaseId")
      EntityTables.supplierLocation.getProperty("Value")
      EntityTables.supplierLocation.getProperty("IsEditable")
      EntityTables.supplierLocation.getProperty("IsHidden")
      EntityTables.supplierLocation.getProperty("LineItemFields")
    }
  }
}
