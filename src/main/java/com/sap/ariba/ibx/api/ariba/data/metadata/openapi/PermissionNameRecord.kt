/*
 * Entity subclass for EntityTables.permission that writes itself into a Parcel as one string, made
 * by JsonValues.toText with a configured JsonWriter. Its companion exposes CREATOR. On first use
 * of the class, the companion also looks up the PermissionName and UserInfo properties without
 * keeping either result.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class PermissionNameRecord : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // A new writer per call keeps these settings local to this write.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: AccountingCreator = AccountingCreator()

    init {
      EntityTables.permission.getProperty("PermissionName")
      EntityTables.permission.getProperty("UserInfo")
    }
  }
}
