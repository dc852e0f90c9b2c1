/*
 * Declares a parcelable entity that, unlike the other entities here, fixes its type to
 * EntityTables.supplierPartNumber and passes no key cache, so its constructor takes only the
 * generated flag. Its companion resolves five property handles from that same table. writeToParcel
 * writes the whole entity as one JSON string for SupplierPartNumberCreator to read.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.Property2

class SupplierPartNumber(generated:Boolean) : Entity(
  generated, 
  EntityTables.supplierPartNumber,
  null), Parcelable
{
  override fun describeContents(): Int = 0

  override fun isGenerated(): Boolean = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out: Parcel, flags: Int) {
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var SupplierPartNumberId = EntityTables.supplierPartNumber.getProperty("SupplierPartNumberId")
    /**
     * Declared with an explicit Property2 type and the lowercase name value, while the table
     * property it resolves is named Value.
     */
    @Volatile var value:Property2 = EntityTables.supplierPartNumber.getProperty("Value")
    @Volatile var IsEditable = EntityTables.supplierPartNumber.getProperty("IsEditable")
    @Volatile var IsHidden = EntityTables.supplierPartNumber.getProperty("IsHidden")
    @Volatile var LineItemFields = EntityTables.supplierPartNumber.getProperty("LineItemFields")

    @JvmField val CREATOR: SupplierPartNumberCreator = SupplierPartNumberCreator()

  }
}
