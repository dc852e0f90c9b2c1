/*
 * Parcelable entity whose type is always EntityTables.description. The constructor takes only the
 * generated flag and passes no extra values. The companion caches the Value, IsEditable and
 * IsHidden properties in fields so callers can address them without looking them up by name again.
 * writeToParcel flattens the entity into one JSON string, using the same writer settings as the
 * other field entities.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.Property2

class DescriptionField(generated: Boolean) : Entity(generated, EntityTables.description, null), Parcelable {
    companion object {
        /**
         * These three fields are assigned by the init block, which runs during class
         * initialization, so a read through the class never sees them unset.
         */
        @Volatile
        lateinit var valueField: Property2
        @Volatile
        lateinit var editableField: Property2
        @Volatile
        lateinit var hiddenField: Property2

        @JvmField
        val CREATOR = AddressFieldCreator()

        init {
            EntityTables.description.getProperty("DescriptionId")
            valueField = EntityTables.description.getProperty("Value")
            editableField = EntityTables.description.getProperty("IsEditable")
            hiddenField = EntityTables.description.getProperty("IsHidden")
            EntityTables.description.getProperty("LineItemFields")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    /**
     * 0 means the parcel carries only a string and no file descriptors.
     */
    override fun describeContents() = 0

    override fun isGenerated() = true
}
