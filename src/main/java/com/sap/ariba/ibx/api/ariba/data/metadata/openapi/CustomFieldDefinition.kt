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
 * The type and extra values come from the caller and go straight to Entity. The creator pairs this
 * class with the nonCatalogField set and table.
 */
class CustomFieldDefinition (generated: Boolean, entityType : EntityType?, extraValues: ExtendedIntArray?)  : Entity(generated, entityType, extraValues), Parcelable {
    companion object {
        @JvmField
        val CREATOR = CustomFieldDefinitionCreator()

        /**
         * Registers the eight field properties on nonCatalogField when the companion loads. No
         * handles are kept here.
         */
        init {
            EntityTables.nonCatalogField.createProperty("FieldName")
            EntityTables.nonCatalogField.createProperty("IsRequired")
            EntityTables.nonCatalogField.createProperty("IsChooser")
            EntityTables.nonCatalogField.createProperty("IsEditable")
            EntityTables.nonCatalogField.createProperty("IsPickList")
            EntityTables.nonCatalogField.createProperty("Label")
            EntityTables.nonCatalogField.createProperty("Type")
            EntityTables.nonCatalogField.createProperty("ForceRefresh")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // A null result is written as the text "null".
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }
    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun isParcelable(): Boolean {
        return true
    }
}
