package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import app.json.JsonElement
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity whose companion looks up properties on the paymentTerms table. It exposes no Property2
 * fields, and the caller supplies the table and key.
 */
public class PaymentTerms : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    /**
     * Writes one string per entity. The reading creator must consume exactly one string.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        val epoch: DateTimeValue = EpochDefaults.epochDateTime
        val writer: DataContext = JsonWriter(JsonWriter.defaultOptions)
        writer.documentSize = 400
        writer.flags = 6184
        // Serialized as a JSON string, or "null" when nothing is produced
        val json: JsonElement? = G4_2.k(this, writer)
        // Writes the text "null" rather than a null reference when no element is produced.
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    public companion object {
        @JvmField
        public val CREATOR: PackagingDescriptionCreator = PackagingDescriptionCreator()

        /**
         * Runs once, when the companion is first initialized. The results of these lookups are not
         * stored.
         */
        init {
            EntityTables.paymentTerms.property("PaymentTermsId")
            EntityTables.paymentTerms.property("BaseId")
            EntityTables.paymentTerms.property("Value")
            EntityTables.paymentTerms.property("IsEditable")
            EntityTables.paymentTerms.property("IsHidden")
            EntityTables.paymentTerms.property("LineItemFields")
        }
    }
}
