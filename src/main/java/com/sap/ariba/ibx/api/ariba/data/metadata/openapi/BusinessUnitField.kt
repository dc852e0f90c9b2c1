/*
 * Entity subclass over EntityTables.businessUnit that can travel through an Android Parcel as one
 * text string. writeToParcel renders the entity with JsonValues.toText and a configured
 * JsonWriter. BusinessUnitFieldCreator, exposed as CREATOR, reads that string back into an entity.
 * Property keys are looked up once, when the class is first initialized, and Value, IsEditable and
 * IsHidden are kept as shared keys.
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

class BusinessUnitField : Entity, Parcelable {
  constructor(withDefaults: Boolean, entityType: EntityType?, extras: ExtendedIntArray?) : super(withDefaults, entityType, extras)
  override fun isGenerated(): Boolean {
    return true
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
      // Each call builds its own writer, so the size and flag settings below affect only this
      // write.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      // Exactly one string is written, and the creator reads back exactly one string, so any extra
      // write here must be matched there or the reads fall out of step.
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    @JvmField
    val CREATOR: BusinessUnitFieldCreator = BusinessUnitFieldCreator()

    /**
     * Volatile var: if another thread reassigns the key, every reader sees the new value.
     */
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
     * Runs top to bottom on first use of the class, and only the Value, IsEditable and IsHidden
     * lookups are stored.
     */
    init {
      EntityTables.businessUnit.getProperty("BusinessUnitId")
      EntityTables.businessUnit.getProperty("BaseId")
      valueKey = EntityTables.businessUnit.getProperty("Value")
      isEditableKey = EntityTables.businessUnit.getProperty("IsEditable")
      isHiddenKey = EntityTables.businessUnit.getProperty("IsHidden")
      EntityTables.businessUnit.getProperty("HeaderFields")
    }
  }
}
