/*
 * Models a user-info-schema entity and makes it Parcelable by serializing the whole entity into
 * one JSON string, with a ValueCreator held in CREATOR to read it back. Loading the companion
 * looks up TitleField, FieldNameSet and KeySet on the user-info-schema table without storing them.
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
 * This class models the 'FieldSetInfo' entity.
 */
public class FieldSetInfo(
    generated: Boolean,
    entityType: EntityType,
    baseEntity: ExtendedIntArray?
) : Entity(generated, entityType, baseEntity), Parcelable {
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: ValueCreator = ValueCreator()

        init {
            EntityTables.userInfoSchema.getProperty("TitleField")
            EntityTables.userInfoSchema.getProperty("FieldNameSet")
            EntityTables.userInfoSchema.getProperty("KeySet")
        }
    }
}
