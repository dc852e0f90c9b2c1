/*
 * Autosuggestion is a parcelable Entity whose whole state travels as a single JSON string from
 * writeToParcel, to be rebuilt by AutosuggestionCreator. Its companion holds the autosuggestion
 * table's AutosuggestionId and AutosuggestionText properties as shared handles.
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

public class Autosuggestion : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

    /**
     * 0 means no file descriptors or other special contents are flagged in the parcel.
     */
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
        public val CREATOR: AutosuggestionCreator = AutosuggestionCreator()

        @JvmField
        @Volatile
        public var autosuggestionId: Property2 = EntityTables.autosuggestion.getProperty("AutosuggestionId")

        @JvmField
        @Volatile
        public var autosuggestionText: Property2 = EntityTables.autosuggestion.getProperty("AutosuggestionText")
    }
}
