package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.DefaultJsonWriter
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Bound to the requisitionState table with no declared-property list. All three properties below
 * are declared on that same table.
 */
class Operation

constructor(

    isGenerated: Boolean

) : Entity(isGenerated, entityTables.requisitionState, null), Parcelable {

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
        @JvmField val CREATOR = OperationCreator()

        /**
         * Initializers run in source order, so the properties are declared as UniqueName,
         * Operation, Comments.
         */
        @Volatile
        @JvmField
        var uniqueName: Property2 = entityTables.requisitionState.declaredProperty("UniqueName")

        /**
         * The field is named operationType but maps to the "Operation" property.
         */
        @Volatile
        @JvmField
        var operationType: Property2 = entityTables.requisitionState.declaredProperty("Operation")

        @Volatile
        @JvmField
        var comments: Property2 = entityTables.requisitionState.declaredProperty("Comments")
    }
}
