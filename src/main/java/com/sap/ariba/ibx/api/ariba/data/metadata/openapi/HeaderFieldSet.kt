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
 * Entity on the needBy table, passed through a Parcel as one JSON string.
 */
class HeaderFieldSet(generated: Boolean) : Entity(generated, EntityTables.needBy, null), Parcelable {
    companion object {
        @Volatile
        lateinit var valueField: Property2
        @Volatile
        lateinit var editableField: Property2
        @Volatile
        lateinit var hiddenField: Property2
        @JvmField
        val CREATOR = ItemCreator()

        /**
         * NeedById, ShippingFields and HeaderFields are registered on the table but keep no
         * handle. Only Value, IsEditable and IsHidden are reachable as fields.
         */
        init {
            EntityTables.needBy.createProperty("NeedById")
            valueField = EntityTables.needBy.createProperty("Value")
            editableField = EntityTables.needBy.createProperty("IsEditable")
            hiddenField = EntityTables.needBy.createProperty("IsHidden")
            EntityTables.needBy.createProperty("ShippingFields")
            EntityTables.needBy.createProperty("HeaderFields")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // Exactly one string is written per entity. A null result becomes the text "null".
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    override fun describeContents() = 0

    override fun isParcelable() = true
}
