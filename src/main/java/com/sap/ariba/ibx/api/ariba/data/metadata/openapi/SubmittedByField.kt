/*
 * Entity subclass for EntityTables.submittedBy that writes itself into an Android Parcel as one
 * string, from JsonValues.toText with a configured JsonWriter. The companion exposes CREATOR. On
 * first use of the class, the companion looks up six submitted-by properties in order without
 * storing any of them, so the class keeps no shared keys.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class SubmittedByField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // A fresh writer per call, so size and flags apply only to this write.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // Everything about the entity goes into this one string.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: ShippingCreator = ShippingCreator()

    init {
      EntityTables.submittedBy.getProperty("SubmittedById")
      EntityTables.submittedBy.getProperty("BaseId")
      EntityTables.submittedBy.getProperty("Value")
      EntityTables.submittedBy.getProperty("IsEditable")
      EntityTables.submittedBy.getProperty("IsHidden")
      EntityTables.submittedBy.getProperty("HeaderFields")
    }
  }
}
