/*
 * Represents a company code entity, whose type and declared properties the caller supplies, and
 * passes it through a Parcel as one JSON string. The companion resolves handles for the value, the
 * editable flag and the hidden flag from EntityTables.companyCode, once and in order, on first
 * use. Its CREATOR field is the object Android calls to unparcel this class.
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

class CompanyCode

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    // Reports true for every instance, whatever the constructor was given.
    override fun isGenerated(): Boolean {
        return true
    }

    // Serializes the entity into one string, so whatever reads it must consume exactly that single
    // value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = SummaryCreator()

        @Volatile
        @JvmField
        var value: Property2

        @Volatile
        @JvmField
        var editable: Property2

        @Volatile
        @JvmField
        var hidden: Property2

        /**
         * Runs on first companion access. value, editable and hidden map to the Value, IsEditable
         * and IsHidden properties, so any renaming must keep these pairs aligned.
         */
        init {
            EntityTables.companyCode.getProperty("CompanyCodeId")
            EntityTables.companyCode.getProperty("BaseId")
            value = EntityTables.companyCode.getProperty("Value")
            editable = EntityTables.companyCode.getProperty("IsEditable")
            hidden = EntityTables.companyCode.getProperty("IsHidden")
            EntityTables.companyCode.getProperty("HeaderFields")
        }
    }
}
