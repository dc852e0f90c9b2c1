/*
 * Models an entity of the key table and makes it Parcelable as a single JSON string, which the
 * SchemaKeyCreator in CREATOR rebuilds. The companion keeps one handle, keyField for the Key
 * property, and exposes it again as value. It then looks up the table's three schema properties
 * without keeping them.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import android.os.Parcel
import android.os.Parcelable
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

/**
 * This class models the 'SchemaKey' entity.
 */
public class SchemaKey(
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
        public val CREATOR: SchemaKeyCreator = SchemaKeyCreator()

        @JvmField
        @Volatile
        public var keyField: Property2 = EntityTables.key.getProperty("Key")

        /** keyField, as RemoteServiceImpl reads a chooser key's value. */
        public val value: Property2 get() = keyField

        init {
            EntityTables.key.getProperty("RequisitionSchema")
            EntityTables.key.getProperty("LineItemSchema")
            EntityTables.key.getProperty("UserInfoSchema")
        }
    }
}
