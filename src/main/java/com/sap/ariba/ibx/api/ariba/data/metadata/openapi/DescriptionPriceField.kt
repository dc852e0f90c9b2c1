package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Entity on the descriptionPrice table, parcelled as one JSON string.
 */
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
         * Registers eight properties. DescriptionPriceId, CurrencyScale and LineItemFields keep no
         * handle, so only the five lateinit fields can be read directly.
         */
        init {
            EntityTables.descriptionPrice.createProperty("DescriptionPriceId")
            amountField = EntityTables.descriptionPrice.createProperty("Amount")
            currencyField = EntityTables.descriptionPrice.createProperty("Currency")
            EntityTables.descriptionPrice.createProperty("CurrencyScale")
            currencySymbolField = EntityTables.descriptionPrice.createProperty("CurrencySymbol")
            editableField = EntityTables.descriptionPrice.createProperty("IsEditable")
            hiddenField = EntityTables.descriptionPrice.createProperty("IsHidden")
            EntityTables.descriptionPrice.createProperty("LineItemFields")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.defaults
        val context = JsonWriter(JsonWriter.DEFAULT_STATE)
        context.documentSize = 400
        context.flags = 6184
        val json = G4_2.k(this, context)
        // One string per entity, matching the single readString in DescriptionPriceFieldCreator. A
        // null result becomes the text "null".
        out.writeString(if (json == null) "null" else StringUtils.toJson(json))
    }

    override fun describeContents() = 0

    override fun isParcelable() = true
}
