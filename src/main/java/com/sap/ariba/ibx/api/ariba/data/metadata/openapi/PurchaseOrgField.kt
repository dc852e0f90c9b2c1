/*
 * Entity subclass whose constructor fixes its type to EntityTables.purchaseOrg with no extras, so
 * callers choose only the defaults flag. It crosses an Android Parcel as one string, rendered by
 * JsonValues.toText with a configured JsonWriter and read back by PurchaseOrgFieldCreator. The
 * companion caches the BaseId, Value, IsEditable and IsHidden keys at class initialization.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2

class PurchaseOrgField : Entity, Parcelable {
  constructor(withDefaults: Boolean) : super(withDefaults, EntityTables.purchaseOrg, null)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // A new writer is made on each call, so these settings stay local to this write.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // This is the single string that PurchaseOrgFieldCreator reads.
      out.writeString(JsonValues.toText(this, writer))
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
     * The lookups run in order, and the PurchaseOrgId and LineItemFields results are not kept.
     */
    init {
      EntityTables.purchaseOrg.getProperty("PurchaseOrgId")
      baseIdKey = EntityTables.purchaseOrg.getProperty("BaseId")
      valueKey = EntityTables.purchaseOrg.getProperty("Value")
      isEditableKey = EntityTables.purchaseOrg.getProperty("IsEditable")
      isHiddenKey = EntityTables.purchaseOrg.getProperty("IsHidden")
      EntityTables.purchaseOrg.getProperty("LineItemFields")
    }
  }
}
