package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

/**
 * Entity whose type and extra values come from the caller. Its properties are registered on
 * nonCatalogRequisitionValue.
 */
class ClassNameField (generated: Boolean, entityType : EntityType?, extraValues: ExtendedIntArray?)  : Entity(generated, entityType, extraValues), Parcelable {
    companion object {
        @Volatile
        lateinit var schemaValuesSetField: Property2
        @JvmField
        val CREATOR = ClassNameFieldCreator()

        /**
         * Runs once on companion load. ClassName is registered without a handle, while
         * SchemaValuesSet keeps one.
         */
        init {
            EntityTables.nonCatalogRequisitionValue.createProperty("ClassName")
            schemaValuesSetField = EntityTables.nonCatalogRequisitionValue.createProperty("SchemaValuesSet")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // A null result is written as the text "null", never as a null string.
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun isParcelable(): Boolean {
        return true
    }
}
