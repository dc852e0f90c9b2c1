/*
 * Represents one accounting property entity, whose entity type and declared properties come from
 * the caller, and moves it across a Parcel as JSON text. writeToParcel writes the text,
 * AccountingPropertyCreator parses it back, and the companion holds the name and value Property2
 * handles, resolved once against EntityTables.accountingProperty.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

class AccountingProperty

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    // Always true, no matter what the constructor received.
    override fun isGenerated(): Boolean {
        return true
    }

    // Writes one string per entity, and AccountingPropertyCreator reads exactly this string, so
    // the format on both sides must stay in step.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Exposed as the static CREATOR field Android uses when rebuilding this type.
         */
        @JvmField val CREATOR = AccountingPropertyCreator()

        @Volatile
        @JvmField
        var accountingPropertyName: Property2

        @Volatile
        @JvmField
        var accountingPropertyValue: Property2

        /**
         * Runs on first access to the companion, so the name and value handles are assigned before
         * any code can read them.
         */
        init {
            EntityTables.accountingProperty.getProperty("AccountingPropertyId")
            accountingPropertyName = EntityTables.accountingProperty.getProperty("AccountingPropertyName")
            accountingPropertyValue = EntityTables.accountingProperty.getProperty("AccountingPropertyValue")
            EntityTables.accountingProperty.getProperty("UserInfo")
        }
    }
}
