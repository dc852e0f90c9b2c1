/*
 * Entity subclass for EntityTables.preparer that is sent through an Android Parcel as a single
 * string. The string is built by JsonValues.toText with a configured JsonWriter and rebuilt by
 * PreparerFieldCreator, exposed as CREATOR. The companion looks up six preparer properties when
 * the class is first used and keeps only Value as a shared key.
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

class PreparerField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // Each write gets its own writer, and size and flags are set on it before rendering.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // One string in, one string out: PreparerFieldCreator reads exactly this value.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: PreparerFieldCreator = PreparerFieldCreator()

    /**
     * Volatile, so a reassignment is visible across threads.
     */
    @JvmField
    @Volatile
    var valueKey: Property2

    init {
      EntityTables.preparer.getProperty("PreparerId")
      EntityTables.preparer.getProperty("BaseId")
      valueKey = EntityTables.preparer.getProperty("Value")
      EntityTables.preparer.getProperty("IsEditable")
      EntityTables.preparer.getProperty("IsHidden")
      EntityTables.preparer.getProperty("HeaderFields")
    }
  }
}
