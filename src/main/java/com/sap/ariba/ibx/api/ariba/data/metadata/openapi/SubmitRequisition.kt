package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import app.json.JsonElement
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Entity always built on the submitRequisition table, with no key passed.
 */
public class SubmitRequisition : Entity, Parcelable {
    public constructor(ClassCreation: Boolean) : super(ClassCreation, EntityTables.submitRequisition, null)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    /**
     * Writes exactly one string. The creator consumes it with a single readString.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        val epoch: DateTimeValue = EpochDefaults.epochDateTime
        val writer: DataContext = JsonWriter(JsonWriter.defaultOptions)
        writer.documentSize = 400
        writer.flags = 6184
        // Serialized as a JSON string, or "null" when nothing is produced
        val json: JsonElement? = G4_2.k(this, writer)
        // Writes the text "null" instead of a null reference when no element is produced.
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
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
         * uniqueName and payload have no initializer, so their assignments here are required. The
         * id lookup keeps no result.
         */
        init {
            EntityTables.submitRequisition.property("SubmitRequisitionId")
            uniqueName = EntityTables.submitRequisition.property("UniqueName")
            payload = EntityTables.submitRequisition.property("Payload")
        }
    }
}
