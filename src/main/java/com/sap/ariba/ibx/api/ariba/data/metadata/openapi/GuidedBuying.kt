package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.DataContext
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity over EntityTables.guidedBuying that writes itself to a parcel as one JSON string.
 */
class GuidedBuying(
  generated: Boolean,
  etype:     EntityType,
  keyCache:  ExtendedIntArray?
) : Entity(
  generated,
  etype,
  keyCache
), Parcelable
{
  override fun describeContents(): Int = 0

  // Always true, whatever generated was passed to the constructor.
  override val isGenerated:Boolean
    get() = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out:Parcel, flags:Int)
  {
    val _dtf = EpochDefaults.epochDateTime
    val _options = JsonWriter.defaultOptions
    val _output:DataContext = JsonWriter(_options).apply {
      documentSize = 400
      // this selects the writer's flags, not the method's val parameter of the same name.
      this.flags = 6184
    }
    val _data = G4_2.k(this,_output)
    out.writeString(if (_data == null) "null" else StringUtils.toJsonString(_data))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var GuidedBuyingId = EntityTables.guidedBuying.property("GuidedBuyingId")
    @Volatile var AuthToken = EntityTables.guidedBuying.property("AuthToken")

    @JvmField val CREATOR:Parcelable.Creator<GuidedBuying> = GuidedBuyingCreator()

  }
}
