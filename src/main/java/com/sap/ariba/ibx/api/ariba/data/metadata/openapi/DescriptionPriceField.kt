/*
 * Parcelable entity bound to EntityTables.descriptionPrice, which is fixed in the constructor
 * together with null extra values. The companion resolves the price properties by name on first
 * class initialization. It caches Amount, Currency, CurrencySymbol, IsEditable and IsHidden in
 * volatile fields. writeToParcel renders the entity as a single JSON string, and
 * DescriptionPriceFieldCreator, exposed as CREATOR, turns that string back into an entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.Property2

class DescriptionPriceField(generated: Boolean) : Entity(generated, EntityTables.descriptionPrice, null), Parcelable {
    companion object {
        @Volatile
        lateinit var amountField: Property2
        @Volatile
        lateinit var currencyField: Property2
        @Volatile
        lateinit var currencySymbolField: Property2
        @Volatile
        lateinit var editableField: Property2
        @Volatile
        lateinit var hiddenField: Property2
        @JvmField
        val CREATOR = DescriptionPriceFieldCreator()

        /**
         * Runs once per class load; getProperty resolves each name against descriptionPrice, and
         * five of the results are stored in the fields above.
         */
        init {
            EntityTables.descriptionPrice.getProperty("DescriptionPriceId")
            amountField = EntityTables.descriptionPrice.getProperty("Amount")
            currencyField = EntityTables.descriptionPrice.getProperty("Currency")
            EntityTables.descriptionPrice.getProperty("CurrencyScale")
            currencySymbolField = EntityTables.descriptionPrice.getProperty("CurrencySymbol")
            editableField = EntityTables.descriptionPrice.getProperty("IsEditable")
            hiddenField = EntityTables.descriptionPrice.getProperty("IsHidden")
            EntityTables.descriptionPrice.getProperty("LineItemFields")
        }
    }

    /**
     * The parcel gets a single string; DescriptionPriceFieldCreator reads exactly one string, so
     * nothing else may be written here unless the creator reads it too.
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
