/*
 * Models an entity backed by EntityTables.adHocAddressValue that can be passed between Android
 * components as a Parcel. writeToParcel turns the whole entity into one JSON text string. CREATOR
 * holds a ContentCreator, which Android finds by that field name when reading the parcel back. The
 * companion keeps the table's Value property in valueKey once the class is initialized.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.query.Property2
import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class AdHocAddress2(
    modified: Boolean,
    type: EntityType?,
    readLinks: ExtendedIntArray?
) : Entity(modified, type, readLinks), Parcelable {

    override fun isGenerated(): Boolean = true

    /**
     * Only one string goes into the parcel, so the reading side must read exactly one string. The
     * writer's documentSize and flags are set before toText runs.
     */
    override fun writeToParcel(target: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        target.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ContentCreator()

        @JvmField
        @Volatile
        var valueKey: Property2

        init {
            EntityTables.adHocAddressValue.getProperty("AdHocAddressDataId")
            valueKey = EntityTables.adHocAddressValue.getProperty("Value")
            EntityTables.adHocAddressValue.getProperty("AdHocAddress")
        }
    }
}
