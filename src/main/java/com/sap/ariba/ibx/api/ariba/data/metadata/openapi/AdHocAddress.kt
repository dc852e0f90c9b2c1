/*
 * Binds the ad hoc address entity table to a Parcelable entity and keeps one property handle for
 * each address column and for the link to its value set. Parcelling turns the entity into JSON
 * text, and AdHocAddressCreator turns that text back into an entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

class AdHocAddress(isNew: Boolean) : Entity(isNew, EntityTables.adHocAddress, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isGenerated(): Boolean = true
    /**
     * The string written here is the only thing in the parcel.
     * AdHocAddressCreator.createFromParcel reads it back with one readString, so the write and the
     * read must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = AdHocAddressCreator()
        @JvmField @Volatile var adHocAddressIdField = EntityTables.adHocAddress.getProperty("AdHocAddressId")
        @JvmField @Volatile var nameField = EntityTables.adHocAddress.getProperty("Name")
        @JvmField @Volatile var cityField = EntityTables.adHocAddress.getProperty("City")
        @JvmField @Volatile var countryField = EntityTables.adHocAddress.getProperty("Country")
        @JvmField @Volatile var faxField = EntityTables.adHocAddress.getProperty("Fax")
        @JvmField @Volatile var linesField = EntityTables.adHocAddress.getProperty("Lines")
        @JvmField @Volatile var phonesField = EntityTables.adHocAddress.getProperty("Phones")
        @JvmField @Volatile var postalCodeField = EntityTables.adHocAddress.getProperty("PostalCode")
        @JvmField @Volatile var stateField = EntityTables.adHocAddress.getProperty("State")
        @JvmField @Volatile var adHocAddressValueSetField = EntityTables.adHocAddress.getProperty("AdHocAddressValueSet")
    }
}
