/*
 * Entity subclass over EntityTables.generalLedger that an Android Parcel carries as one string.
 * The string is produced by JsonValues.toText through a JsonWriter with fixed size and flag
 * settings. GeneralLedgerFieldCreator, exposed as CREATOR, reads the string back. Of the lookups
 * done at class initialization, only the Value key is kept.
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

class GeneralLedgerField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // The writer is built fresh for each write, so nothing carries over between calls.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // Must stay one string to match the single readString in GeneralLedgerFieldCreator.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: GeneralLedgerFieldCreator = GeneralLedgerFieldCreator()

    /**
     * Volatile, so a reassigned key is seen by all threads.
     */
    @JvmField
    @Volatile
    var valueKey: Property2

    /**
     * Six lookups run in order when the class is first used, and only Value is stored.
     */
    init {
      EntityTables.generalLedger.getProperty("GeneralLedgerId")
      EntityTables.generalLedger.getProperty("BaseId")
      valueKey = EntityTables.generalLedger.getProperty("Value")
      EntityTables.generalLedger.getProperty("IsEditable")
      EntityTables.generalLedger.getProperty("IsHidden")
      EntityTables.generalLedger.getProperty("AccountingDetailFields")
    }
  }
}
