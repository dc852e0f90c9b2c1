/*
 * Declares a parcelable entity with two property handles, GroupName and UserInfo, taken from the
 * group table. writeToParcel turns the entity into a single JSON string, and UserGroupCreator,
 * held in CREATOR, rebuilds it.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.query.Property2
import odata.support.ExtendedIntArray

class UserGroup2(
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

  // Returns true regardless of the generated argument given to the constructor.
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
    @Volatile var GroupName:Property2 = EntityTables.group.getProperty("GroupName")
    @Volatile var UserInfo = EntityTables.group.getProperty("UserInfo")

    @JvmField val CREATOR: UserGroupCreator = UserGroupCreator()

  }
}
