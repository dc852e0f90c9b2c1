/*
 * Parcelable entity for the fixed EntityTables.shortName table, built with no extra values. The
 * companion resolves the shortName properties once, on first class initialization, and caches
 * Value. writeToParcel sends the entity as one JSON string, which ShortNameFieldCreator, exposed
 * as CREATOR, reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.Property2

class ShortNameField(generated: Boolean) : Entity(generated, EntityTables.shortName, null), Parcelable {
    companion object {
        @Volatile
        lateinit var valueField: Property2
        @JvmField
        val CREATOR = ShortNameFieldCreator()

        init {
            EntityTables.shortName.getProperty("ShortNameId")
            valueField = EntityTables.shortName.getProperty("Value")
            EntityTables.shortName.getProperty("IsEditable")
            EntityTables.shortName.getProperty("IsHidden")
            EntityTables.shortName.getProperty("LineItemFields")
        }
    }

    /**
     * Exactly one string goes into the parcel, matching the single readString in
     * ShortNameFieldCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    override fun isGenerated() = true
}
