package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.JsonWriter
import odata.support.StringUtils

/**
 * An adHocAddress entity that is parcelled as one JSON string built from its current values.
 */
class AdHocAddress(isNew: Boolean) : Entity(isNew, EdmTypes.adHocAddress, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isPersistable(): Boolean = true
    /**
     * flags is not used, so output depends only on the entity's values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.instance
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        val value = G4_2.k(this, writer)
        // One string is always written, and a null value becomes the text "null".
        // AdHocAddressCreator reads exactly this one string back.
        out.writeString(if (value == null) "null" else StringUtils.toJsonString(value))
    }

    companion object {
        @JvmField
        val CREATOR = AdHocAddressCreator()
        /**
         * These lookups run once, top to bottom, when the companion is first initialised.
         */
        @JvmField @Volatile var adHocAddressIdField = EdmTypes.adHocAddress.getProperty("AdHocAddressId")
        @JvmField @Volatile var nameField = EdmTypes.adHocAddress.getProperty("Name")
        @JvmField @Volatile var cityField = EdmTypes.adHocAddress.getProperty("City")
        @JvmField @Volatile var countryField = EdmTypes.adHocAddress.getProperty("Country")
        @JvmField @Volatile var faxField = EdmTypes.adHocAddress.getProperty("Fax")
        @JvmField @Volatile var linesField = EdmTypes.adHocAddress.getProperty("Lines")
        @JvmField @Volatile var phonesField = EdmTypes.adHocAddress.getProperty("Phones")
        @JvmField @Volatile var postalCodeField = EdmTypes.adHocAddress.getProperty("PostalCode")
        @JvmField @Volatile var stateField = EdmTypes.adHocAddress.getProperty("State")
        @JvmField @Volatile var adHocAddressValueSetField = EdmTypes.adHocAddress.getProperty("AdHocAddressValueSet")
    }
}
