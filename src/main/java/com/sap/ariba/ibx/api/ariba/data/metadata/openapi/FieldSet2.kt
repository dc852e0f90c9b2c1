/*
 * Represents a schema entity built from a caller-supplied type and values. It keeps two handles on
 * EntityTables.schema, one for the fields name and one for the schema field set, and it is
 * parcelled as a single JSON string.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class FieldSet2(isNew: Boolean, t: EntityType, values: ExtendedIntArray?) : Entity(isNew, t, values), Parcelable {
    override fun describeContents(): Int = 0
    override fun isGenerated(): Boolean = true
    /**
     * FieldSetCreator2 is the reader for the string written here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = FieldSetCreator2()
        @JvmField @Volatile var fieldsNameField = EntityTables.schema.getProperty("FieldsName")
        @JvmField @Volatile var schemaFieldSetField = EntityTables.schema.getProperty("SchemaFieldSet")
    }
}
