package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.JsonWriter
import odata.support.StringUtils

/**
 * A customField entity that is parcelled as one JSON string built from its current values.
 */
class AccountingDetailField(isNew: Boolean) : Entity(isNew, EdmTypes.customField, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isPersistable(): Boolean = true
    /**
     * The flags argument is never consulted, so every write produces the same output for the same
     * values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.instance
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        val value = G4_2.k(this, writer)
        // Exactly one string is always written. A null value becomes the text "null", so the
        // reading side always has one string to consume.
        out.writeString(if (value == null) "null" else StringUtils.toJsonString(value))
    }

    companion object {
        @JvmField
        val CREATOR = BillingAddressCreator2()
        /**
         * Companion fields and init blocks run top to bottom when the class is first initialised,
         * so these property lookups happen in the order written.
         */
        @JvmField @Volatile var nameField = EdmTypes.customField.getProperty("Name")
        @JvmField @Volatile var valueField = EdmTypes.customField.getProperty("Amount")
        @JvmField @Volatile var baseIdField = EdmTypes.customField.getProperty("BaseId")

        init {
            EdmTypes.customField.getProperty("ContentType")
        }

        @JvmField @Volatile var currencyField = EdmTypes.customField.getProperty("Currency")

        init {
            EdmTypes.customField.getProperty("CurrencyScale")
        }

        @JvmField @Volatile var currencySymbolField = EdmTypes.customField.getProperty("CurrencySymbol")
        @JvmField @Volatile var amountField = EdmTypes.customField.getProperty("Value")

        init {
            EdmTypes.customField.getProperty("IsExternal")
        }

        @JvmField @Volatile var editableField = EdmTypes.customField.getProperty("IsEditable")
        @JvmField @Volatile var hiddenField = EdmTypes.customField.getProperty("IsHidden")

        init {
            EdmTypes.customField.getProperty("TimeCreated")
            EdmTypes.customField.getProperty("User")
            EdmTypes.customField.getProperty("AccountingDetailFields")
            EdmTypes.customField.getProperty("AccountingSummaryFields")
            EdmTypes.customField.getProperty("LineItemFields")
            EdmTypes.customField.getProperty("HeaderFields")
            EdmTypes.customField.getProperty("ShippingFields")
        }
    }
}
