/*
 * Models a user-info-value entity and lets it travel in a Parcel as one JSON string, which the
 * SchemaValuesCreator in CREATOR turns back into an object. The companion keeps no handles;
 * loading it only looks up UniqueName and SchemaValuesSet on the user-info-value table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import android.os.Parcel
import android.os.Parcelable
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

/**
 * This class models the 'SchemaValues' entity.
 */
public class SchemaValues(
    generated: Boolean,
    entityType: EntityType,
    baseEntity: ExtendedIntArray?
) : Entity(generated, entityType, baseEntity), Parcelable {
    override fun isGenerated(): Boolean = true

    /**
     * No file descriptors are written, so the bitmask stays 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: SchemaValuesCreator = SchemaValuesCreator()

        init {
            EntityTables.userInfoValue.getProperty("UniqueName")
            EntityTables.userInfoValue.getProperty("SchemaValuesSet")
        }
    }
}
