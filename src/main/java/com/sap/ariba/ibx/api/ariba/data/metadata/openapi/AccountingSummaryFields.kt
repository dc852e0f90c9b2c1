/*
 * Models an accounting-summary record as an Entity fixed to EntityTables.accountingSummaryFields,
 * and carries it across a Parcel as one JSON string. writeToParcel produces the text, and the
 * CREATOR in the companion rebuilds the entity from it. The companion resolves the category,
 * billing address, commodity map entry and standard field set handles once, and
 * getStandardFieldSetItems reads its list through the last of these.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2

/**
 * Only isGenerated is supplied, because the entity type is fixed and the declared-property list is
 * always null.
 */
class AccountingSummaryFields

constructor(

    isGenerated: Boolean

) : Entity(isGenerated, EntityTables.accountingSummaryFields, null), Parcelable {

    // Takes this entity's StandardFieldSet values, views them as FieldDefinition and copies them
    // in order into a new ArrayList sized to match. For example, three stored definitions give a
    // three-element list holding the same objects. Changes to the list itself leave the entity
    // unaffected.
    fun getStandardFieldSetItems(): ArrayList<FieldDefinition> {
        val values = standardFieldSet.getEntityValueList(this)
        val items = WrappedList<FieldDefinition>(values)
        val list = ArrayList<FieldDefinition>(items.size)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    // True for all instances, regardless of the constructor argument.
    override fun isGenerated(): Boolean {
        return true
    }

    // Emits a single JSON string, and AccountingSummaryFieldsCreator reads back exactly that one
    // value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = AccountingSummaryFieldsCreator()

        @Volatile
        @JvmField
        var accountingCategory: Property2

        @Volatile
        @JvmField
        var billingAddress: Property2

        @Volatile
        @JvmField
        var commodityExportMapEntry: Property2

        @Volatile
        @JvmField
        var standardFieldSet: Property2

        /**
         * Executes on first companion use, and assigns the four stored handles before anything can
         * call getStandardFieldSetItems.
         */
        init {
            EntityTables.accountingSummaryFields.getProperty("AccountingSummaryFieldsId")
            accountingCategory = EntityTables.accountingSummaryFields.getProperty("AccountingCategory")
            billingAddress = EntityTables.accountingSummaryFields.getProperty("BillingAddress")
            commodityExportMapEntry = EntityTables.accountingSummaryFields.getProperty("CommodityExportMapEntry")
            EntityTables.accountingSummaryFields.getProperty("ItemCategory")
            EntityTables.accountingSummaryFields.getProperty("CustomFieldSet")
            standardFieldSet = EntityTables.accountingSummaryFields.getProperty("StandardFieldSet")
            EntityTables.accountingSummaryFields.getProperty("LineItem")
        }
    }
}
