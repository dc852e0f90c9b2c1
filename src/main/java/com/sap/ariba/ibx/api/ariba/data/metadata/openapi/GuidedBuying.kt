/*
 * Declares a parcelable entity with two property handles from the guidedBuying table, an id and
 * AuthToken, plus a read-only alias for AuthToken. Instances travel through a Parcel as one JSON
 * string produced by writeToParcel and are read back by GuidedBuyingCreator through CREATOR.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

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

  override fun isGenerated(): Boolean = true

  // Writes the entity to the parcel as a JSON string.
  override fun writeToParcel(out: Parcel, flags: Int) {
      // The writer gets the same fixed size and flag values as every other entity in this package
      // before it serializes this one.
      val writer = JsonWriter(JsonWriter.DEFAULT)
      writer.documentSize = 400
      writer.flags = 6184
      out.writeString(JsonValues.toText(this, writer))
  }

  companion object {
    /*************************************************************************************************
     * Properties
     ************************************************************************************************/
    @Volatile var GuidedBuyingId = EntityTables.guidedBuying.getProperty("GuidedBuyingId")
    /**
     * The value alias re-reads this var on every access, so reassigning AuthToken also changes
     * what value returns.
     */
    @Volatile var AuthToken = EntityTables.guidedBuying.getProperty("AuthToken")

    /** AuthToken, the value RemoteServiceImpl.getFirstChooserValue reads (the punch-out token). */
    val value get() = AuthToken

    @JvmField val CREATOR: GuidedBuyingCreator = GuidedBuyingCreator()

  }
}
