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
 * Entity on the description table, passed through a Parcel as a single JSON string.
 */
class DescriptionField(generated: Boolean) : Entity(generated, EntityTables.description, null), Parcelable {
    companion object {
        @Volatile
        lateinit var valueField: Property2
        @Volatile
        lateinit var editableField: Property2
        @Volatile
        lateinit var hiddenField: Property2

        @JvmField
        val CREATOR = AddressFieldCreator()

        /**
         * Runs once when the companion loads, so the lateinit handles are set before outside code
         * can read them. DescriptionId and LineItemFields are registered on the table but keep no
         * handle.
         */
        init {
            EntityTables.description.createProperty("DescriptionId")
            valueField = EntityTables.description.createProperty("Value")
            editableField = EntityTables.description.createProperty("IsEditable")
            hiddenField = EntityTables.description.createProperty("IsHidden")
            EntityTables.description.createProperty("LineItemFields")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // A null conversion result is written as the text "null", so the parcel never carries a
        // null string.
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    override fun describeContents() = 0

    override fun isParcelable() = true
}
