/*
 * Parcelable entity whose type is fixed to EntityTables.needBy with no extra values. The companion
 * resolves the needBy properties on first class initialization and caches Value, IsEditable and
 * IsHidden in volatile fields. writeToParcel renders the entity as one JSON string with the same
 * writer settings as the other entities here.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.Property2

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

        init {
            EntityTables.needBy.getProperty("NeedById")
            valueField = EntityTables.needBy.getProperty("Value")
            editableField = EntityTables.needBy.getProperty("IsEditable")
            hiddenField = EntityTables.needBy.getProperty("IsHidden")
            EntityTables.needBy.getProperty("ShippingFields")
            EntityTables.needBy.getProperty("HeaderFields")
        }
    }

    /**
     * Writes only a JSON string, so the matching read must take exactly one string from the
     * parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    /**
     * 0 means no file descriptors are carried in the parcel.
     */
    override fun describeContents() = 0

    override fun isGenerated() = true
}
