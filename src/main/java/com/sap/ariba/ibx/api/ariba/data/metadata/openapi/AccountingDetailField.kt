/*
 * Describes the custom-field entity bound to EntityTables.customField as a Parcelable entity.
 * writeToParcel flattens the whole entity into one JSON string. The companion holds property
 * handles looked up by name on that table. Its field initializers and init blocks run top to
 * bottom when the companion is first touched, so every getProperty call here happens once, in that
 * order.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

class AccountingDetailField(isNew: Boolean) : Entity(isNew, EntityTables.customField, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isGenerated(): Boolean = true
    /**
     * The parcel carries a single string from JsonValues.toText. The writer's documentSize and
     * flags are fixed here with the same values as the other entity classes in this package, so
     * the reading side only ever needs one readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = BillingAddressCreator2()
        @JvmField @Volatile var name = EntityTables.customField.getProperty("Name")
        @JvmField @Volatile var amount = EntityTables.customField.getProperty("Amount")
        @JvmField @Volatile var baseId = EntityTables.customField.getProperty("BaseId")

        init {
            EntityTables.customField.getProperty("ContentType")
        }

        @JvmField @Volatile var currency = EntityTables.customField.getProperty("Currency")

        init {
            EntityTables.customField.getProperty("CurrencyScale")
        }

        @JvmField @Volatile var currencySymbol = EntityTables.customField.getProperty("CurrencySymbol")
        @JvmField @Volatile var value = EntityTables.customField.getProperty("Value")

        /** The text of an FMD custom field, which RemoteServiceImpl sends instead of value. */
        @JvmField @Volatile var fmdValue = EntityTables.customField.getProperty("FmdValue")

        /** name, under the name RemoteServiceImpl writes a custom field's name by. */
        val fieldName get() = name

        init {
            EntityTables.customField.getProperty("IsExternal")
        }

        @JvmField @Volatile var editable = EntityTables.customField.getProperty("IsEditable")
        @JvmField @Volatile var hidden = EntityTables.customField.getProperty("IsHidden")

        init {
            EntityTables.customField.getProperty("TimeCreated")
            EntityTables.customField.getProperty("User")
            EntityTables.customField.getProperty("AccountingDetailFields")
            EntityTables.customField.getProperty("AccountingSummaryFields")
            EntityTables.customField.getProperty("LineItemFields")
            EntityTables.customField.getProperty("HeaderFields")
            EntityTables.customField.getProperty("ShippingFields")
        }
    }
}
