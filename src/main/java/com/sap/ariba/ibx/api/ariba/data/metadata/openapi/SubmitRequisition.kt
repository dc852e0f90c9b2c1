/*
 * SubmitRequisition is a parcelable Entity on the submitRequisition table, written to a Parcel as
 * one JSON string and rebuilt by SubmitRequisitionCreator. Its companion keeps UniqueName and
 * Payload as volatile shared handles for reading and setting those two fields.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2

public class SubmitRequisition : Entity, Parcelable {
    /**
     * The table is fixed and the key null, so callers choose only the creation flag.
     */
    public constructor(ClassCreation: Boolean) : super(ClassCreation, EntityTables.submitRequisition, null)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: SubmitRequisitionCreator = SubmitRequisitionCreator()

        @JvmField
        @Volatile
        public var uniqueName: Property2

        @JvmField
        @Volatile
        public var payload: Property2

        /**
         * SubmitRequisitionId is resolved but not kept.
         */
        init {
            EntityTables.submitRequisition.getProperty("SubmitRequisitionId")
            uniqueName = EntityTables.submitRequisition.getProperty("UniqueName")
            payload = EntityTables.submitRequisition.getProperty("Payload")
        }
    }
}
