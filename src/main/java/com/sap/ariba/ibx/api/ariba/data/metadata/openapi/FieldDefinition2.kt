package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonWriter
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Its type and initial values come from the caller, but FieldDefinitionCreator always rebuilds it
 * with the schemaField type.
 */
class FieldDefinition2(isNew: Boolean, t: EntityType, values: ExtendedIntArray?) : Entity(isNew, t, values), Parcelable {
    override fun describeContents(): Int = 0
    override fun isPersistable(): Boolean = true
    /**
     * Writes a single string and ignores flags. FieldDefinitionCreator must read it with one
     * readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.instance
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        val value = G4_2.k(this, writer)
        // A null value is written as the text "null", not as a null string.
        out.writeString(if (value == null) "null" else StringUtils.toJsonString(value))
    }

    companion object {
        @JvmField
        val CREATOR = FieldDefinitionCreator()
        /**
         * The lookups below run once, top to bottom, when the companion is first initialised.
         */
        @JvmField @Volatile var fieldNameField = EdmTypes.schemaField.getProperty("FieldName")
        @JvmField @Volatile var forceRefreshField = EdmTypes.schemaField.getProperty("ForceRefresh")
        @JvmField @Volatile var isChooserField = EdmTypes.schemaField.getProperty("IsChooser")
        @JvmField @Volatile var isEditableField = EdmTypes.schemaField.getProperty("IsEditable")
        @JvmField @Volatile var isPickListField = EdmTypes.schemaField.getProperty("IsPickList")
        @JvmField @Volatile var isRequiredField = EdmTypes.schemaField.getProperty("IsRequired")
        @JvmField @Volatile var labelField = EdmTypes.schemaField.getProperty("Label")
        @JvmField @Volatile var typeField = EdmTypes.schemaField.getProperty("Type")

        init {
            EdmTypes.schemaField.getProperty("Schema")
        }
    }
}
