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
 * Typed entity whose type and declared-property list come from the caller.
 */
class CostCenter

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    override fun isTypedEntity(): Boolean {
        return true
    }

    // A null result is stored as the text "null" rather than a null string.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer: JsonWriter = DefaultJsonWriter(DefaultJsonWriter.defaultOptions)
        writer.version = 400
        writer.flags = 6184
        val json = G4_2.k(this, writer)
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = CostCenterCreator()

        @Volatile
        @JvmField
        var value: Property2

        /**
         * Only Value is kept in a field. The id, the two flags and AccountingDetailFields are
         * declared on costCenter but have no accessor here.
         */
        init {
            entityTables.costCenter.declaredProperty("CostCenterId")
            entityTables.costCenter.declaredProperty("BaseId")
            value = entityTables.costCenter.declaredProperty("Value")
            entityTables.costCenter.declaredProperty("IsEditable")
            entityTables.costCenter.declaredProperty("IsHidden")
            entityTables.costCenter.declaredProperty("AccountingDetailFields")
        }
    }
}
