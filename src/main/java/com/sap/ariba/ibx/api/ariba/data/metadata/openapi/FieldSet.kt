/*
 * Models a requisition-schema entity that is Parcelable through a single JSON string, which the
 * FieldSetCreator held in CREATOR turns back into a FieldSet. getFieldNameSet reads the
 * FieldNameSet property through the companion handle fieldNameSet and returns a detached copy.
 * Loading the companion resolves TitleField, FieldNameSet and KeySet on the requisition-schema
 * table, then stores the last two.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import android.os.Parcel
import android.os.Parcelable
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray
import odata.query.Property2
import odata.support.WrappedList

/**
 * This class models the 'FieldSet' entity.
 */
public class FieldSet(
    generated: Boolean,
    entityType: EntityType,
    baseEntity: ExtendedIntArray?
) : Entity(generated, entityType, baseEntity), Parcelable {
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0

    /** The schema's field names (FieldNameSet), copied into a new list. */
    public fun getFieldNameSet(): List<FieldNameSchema> {
        // Uses whatever Property2 fieldNameSet holds at call time, so reassigning that companion
        // field changes what this method returns.
        val values: List<FieldNameSchema> = WrappedList(fieldNameSet.getEntityValueList(this))
        return ArrayList(values)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // Written as one string, which FieldSetCreator reads back with a single readString.
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: FieldSetCreator = FieldSetCreator()

        init {
            EntityTables.requisitionSchema.getProperty("TitleField")
            EntityTables.requisitionSchema.getProperty("FieldNameSet")
            EntityTables.requisitionSchema.getProperty("KeySet")
        }

        /** The FieldNameSet and KeySet handles, which RemoteServiceImpl reads (looked up again to keep them). */
        @JvmField
        @Volatile
        public var fieldNameSet: Property2 = EntityTables.requisitionSchema.getProperty("FieldNameSet")

        @JvmField
        @Volatile
        public var keySet: Property2 = EntityTables.requisitionSchema.getProperty("KeySet")
    }
}
