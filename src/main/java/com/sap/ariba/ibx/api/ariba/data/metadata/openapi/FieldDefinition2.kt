/*
 * Represents a schema field entity whose type and starting values come from the caller. The
 * companion resolves handles on EntityTables.schemaField for the field's name, label, type and its
 * editable, required, chooser, pick-list and refresh properties. Parcelling writes the entity as
 * one JSON string that FieldDefinitionCreator reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class FieldDefinition2(isNew: Boolean, t: EntityType, values: ExtendedIntArray?) : Entity(isNew, t, values), Parcelable {
    override fun describeContents(): Int = 0
    override fun isGenerated(): Boolean = true
    /**
     * The writer settings match the other entities here, and the whole state travels as one
     * string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = FieldDefinitionCreator()
        @JvmField @Volatile var fieldNameField = EntityTables.schemaField.getProperty("FieldName")
        @JvmField @Volatile var forceRefreshField = EntityTables.schemaField.getProperty("ForceRefresh")
        @JvmField @Volatile var isChooserField = EntityTables.schemaField.getProperty("IsChooser")
        @JvmField @Volatile var isEditableField = EntityTables.schemaField.getProperty("IsEditable")
        @JvmField @Volatile var isPickListField = EntityTables.schemaField.getProperty("IsPickList")
        @JvmField @Volatile var isRequiredField = EntityTables.schemaField.getProperty("IsRequired")
        @JvmField @Volatile var labelField = EntityTables.schemaField.getProperty("Label")
        @JvmField @Volatile var typeField = EntityTables.schemaField.getProperty("Type")

        /**
         * This init block runs after the handles above, because companion initializers run in
         * textual order.
         */
        init {
            EntityTables.schemaField.getProperty("Schema")
        }
    }
}
