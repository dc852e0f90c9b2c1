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
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity whose companion looks up properties on the attachments table. The caller supplies the
 * table and key, and the entity crosses a parcel as a single JSON string.
 */
public class Attachment : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    /**
     * Writes exactly one string. The matching creator reads back exactly one string, so any extra
     * write here would throw its read out of step.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        val epoch: DateTimeValue = EpochDefaults.epochDateTime
        val writer: DataContext = JsonWriter(JsonWriter.defaultOptions)
        writer.documentSize = 400
        writer.flags = 6184
        // Serialized as a JSON string, or "null" when nothing is produced
        val json: JsonElement? = G4_2.k(this, writer)
        // When no element is produced, the four-letter text "null" is written rather than a null
        // reference.
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    public companion object {
        @JvmField
        public val CREATOR: SplitAccountingCreator = SplitAccountingCreator()

        @JvmField
        @Volatile
        public var attachmentsId: Property2 = EntityTables.attachments.property("AttachmentsId")

        @JvmField
        @Volatile
        public var contentType: Property2

        @JvmField
        @Volatile
        public var name: Property2

        /**
         * Runs once, after the attachmentsId initializer, in source order. contentType and name
         * have no initializer, so their assignments here are required.
         */
        init {
            EntityTables.attachments.property("BaseId")
            contentType = EntityTables.attachments.property("ContentType")
            EntityTables.attachments.property("Value")
            EntityTables.attachments.property("IsExternal")
            name = EntityTables.attachments.property("Name")
            EntityTables.attachments.property("IsEditable")
            EntityTables.attachments.property("IsHidden")
            EntityTables.attachments.property("TimeCreated")
            EntityTables.attachments.property("User")
            EntityTables.attachments.property("HeaderFields")
            EntityTables.attachments.property("LineItemFields")
        }
    }
}
