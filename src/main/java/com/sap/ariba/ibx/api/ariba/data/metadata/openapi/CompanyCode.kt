package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.DefaultJsonWriter
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Typed entity whose type and declared-property list come from the caller, unlike entities that
 * fix their table in the constructor.
 */
class CompanyCode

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

    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = CompanyCodeCreator()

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
         * editable and hidden map to IsEditable and IsHidden. The other names get no field but are
         * still declared on companyCode.
         */
        init {
            entityTables.companyCode.declaredProperty("CompanyCodeId")
            entityTables.companyCode.declaredProperty("BaseId")
            value = entityTables.companyCode.declaredProperty("Value")
            editable = entityTables.companyCode.declaredProperty("IsEditable")
            hidden = entityTables.companyCode.declaredProperty("IsHidden")
            entityTables.companyCode.declaredProperty("HeaderFields")
        }
    }
}
