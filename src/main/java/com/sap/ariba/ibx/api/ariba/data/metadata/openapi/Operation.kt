/*
 * Models an operation record as an Entity fixed to EntityTables.requisitionState, and moves it
 * through a Parcel as one JSON string. The companion resolves handles for the unique name, the
 * operation type and the comments when it is first initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2

class Operation

/**
 * Only isGenerated is taken, because the type is fixed and the declared-property list is always
 * null.
 */
constructor(

    isGenerated: Boolean

) : Entity(isGenerated, EntityTables.requisitionState, null), Parcelable {

    // True for all instances, whatever was passed in.
    override fun isGenerated(): Boolean {
        return true
    }

    // Writes one JSON string, so the matching reader must consume exactly one string.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Published as the static CREATOR Android looks up when unparceling Operation.
         */
        @JvmField val CREATOR = DetailCreator()

        @Volatile
        @JvmField
        var uniqueName: Property2 = EntityTables.requisitionState.getProperty("UniqueName")

        /**
         * Mapped to the "Operation" property, stored under the name operationType.
         */
        @Volatile
        @JvmField
        var operationType: Property2 = EntityTables.requisitionState.getProperty("Operation")

        @Volatile
        @JvmField
        var comments: Property2 = EntityTables.requisitionState.getProperty("Comments")
    }
}
