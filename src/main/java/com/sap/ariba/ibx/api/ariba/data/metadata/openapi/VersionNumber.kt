package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.DefaultJsonWriter
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Typed entity with no property fields of its own. Its type and declared-property list come from
 * the caller.
 */
class VersionNumber

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    override fun isTypedEntity(): Boolean {
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer: JsonWriter = DefaultJsonWriter(DefaultJsonWriter.defaultOptions)
        writer.version = 400
        writer.flags = 6184
        val json = G4_2.k(this, writer)
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = VersionNumberCreator()

        /**
         * Declares all six names on versionNumber when the companion loads, even though none is
         * kept in a field here.
         */
        init {
            entityTables.versionNumber.declaredProperty("VersionNumberId")
            entityTables.versionNumber.declaredProperty("BaseId")
            entityTables.versionNumber.declaredProperty("Value")
            entityTables.versionNumber.declaredProperty("IsEditable")
            entityTables.versionNumber.declaredProperty("IsHidden")
            entityTables.versionNumber.declaredProperty("HeaderFields")
        }
    }
}
