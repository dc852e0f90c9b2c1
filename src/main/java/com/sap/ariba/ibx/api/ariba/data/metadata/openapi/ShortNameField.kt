package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Entity on the shortName table, parcelled as a single JSON string.
 */
class ShortNameField(generated: Boolean) : Entity(generated, EntityTables.shortName, null), Parcelable {
    companion object {
        @Volatile
        lateinit var valueField: Property2
        @JvmField
        val CREATOR = ShortNameFieldCreator()

        /**
         * Only Value keeps a handle. IsEditable and IsHidden are registered but not exposed as
         * fields.
         */
        init {
            EntityTables.shortName.createProperty("ShortNameId")
            valueField = EntityTables.shortName.createProperty("Value")
            EntityTables.shortName.createProperty("IsEditable")
            EntityTables.shortName.createProperty("IsHidden")
            EntityTables.shortName.createProperty("LineItemFields")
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

    override fun describeContents() = 0

    override fun isParcelable() = true
}
