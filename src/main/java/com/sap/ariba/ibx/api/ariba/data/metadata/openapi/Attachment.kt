/*
 * Attachment is an Entity that Android can pass in a Parcel by flattening itself to one JSON
 * string, and the companion's CREATOR is what rebuilds it. The companion also looks up the
 * attachments table's properties once, when it loads. It keeps AttachmentsId, ContentType and Name
 * as shared Property2 handles and discards the other lookups.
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

public class Attachment : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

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
        // A fresh writer is made on each call, so its settings never carry over between writes;
        // the flags argument is not consulted.
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: SplitAccountingCreator = SplitAccountingCreator()

        @JvmField
        @Volatile
        public var attachmentsId: Property2 = EntityTables.attachments.getProperty("AttachmentsId")

        @JvmField
        @Volatile
        public var contentType: Property2

        @JvmField
        @Volatile
        public var name: Property2

        /**
         * Runs after attachmentsId's initializer, in declaration order; the lookups whose results
         * are dropped still execute, so every listed name is resolved when the companion loads.
         */
        init {
            EntityTables.attachments.getProperty("BaseId")
            contentType = EntityTables.attachments.getProperty("ContentType")
            EntityTables.attachments.getProperty("Value")
            EntityTables.attachments.getProperty("IsExternal")
            name = EntityTables.attachments.getProperty("Name")
            EntityTables.attachments.getProperty("IsEditable")
            EntityTables.attachments.getProperty("IsHidden")
            EntityTables.attachments.getProperty("TimeCreated")
            EntityTables.attachments.getProperty("User")
            EntityTables.attachments.getProperty("HeaderFields")
            EntityTables.attachments.getProperty("LineItemFields")
        }
    }
}
