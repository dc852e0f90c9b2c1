package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.DataContext
import odata.query.Entity
import odata.query.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Unlike the other entities, the type is fixed to EntityTables.supplierPartNumber and no key cache
 * is passed, so callers supply only generated.
 */
class SupplierPartNumber(generated:Boolean) : Entity(
  generated, 
  EntityTables.supplierPartNumber,
  null), Parcelable
{
  override fun describeContents(): Int = 0

  // Always true, whatever generated was passed.
  override val isGenerated:Boolean
    get() = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out:Parcel, flags:Int)
  {
    val _dtf = EpochDefaults.epochDateTime
    val _options = JsonWriter.defaultOptions
    val _output:DataContext = JsonWriter(_options).apply {
      documentSize = 400
      // this selects the writer's flags; a bare flags names the method's val parameter.
      this.flags = 6184
    }
    val _data = G4_2.k(this,_output)
    // Null data is written as the text "null".
    out.writeString(if (_data == null) "null" else StringUtils.toJsonString(_data))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var SupplierPartNumberId = EntityTables.supplierPartNumber.property("SupplierPartNumberId")
    /**
     * The Kotlin name is lowercase value, while the metadata name looked up is "Value".
     */
    @Volatile var value:Property2 = EntityTables.supplierPartNumber.property("Value")
    @Volatile var IsEditable = EntityTables.supplierPartNumber.property("IsEditable")
    @Volatile var IsHidden = EntityTables.supplierPartNumber.property("IsHidden")
    @Volatile var LineItemFields = EntityTables.supplierPartNumber.property("LineItemFields")

    @JvmField val CREATOR:Parcelable.Creator<SupplierPartNumber> = SupplierPartNumberCreator()

  }
}
