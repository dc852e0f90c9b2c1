package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.DefaultJsonWriter
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * Typed entity fixed to the accountingSummaryFields table with no declared-property list. Only
 * isGenerated comes from the caller.
 */
class AccountingSummaryFields

constructor(

    isGenerated: Boolean

) : Entity(isGenerated, entityTables.accountingSummaryFields, null), Parcelable {

    // Returns a copy of the StandardFieldSet values in a new ArrayList. An empty set gives an
    // empty list, and changes to the copy stay local.
    fun getStandardFieldSetItems(): ArrayList<StandardField> {
        val values = standardFieldSet.getValueList(this)
        val items = toWrappedList(values, values)
        val list = ArrayList<StandardField>(items.size)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    override fun isTypedEntity(): Boolean {
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer: JsonWriter = DefaultJsonWriter(DefaultJsonWriter.defaultOptions)
        writer.version = 400
        writer.flags = 6184
        val json = G4_2.k(this, writer)
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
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
         * All eight names are declared on the table in this order. The id, ItemCategory,
         * CustomFieldSet and LineItem are declared but kept in no field.
         */
        init {
            entityTables.accountingSummaryFields.declaredProperty("AccountingSummaryFieldsId")
            accountingCategory = entityTables.accountingSummaryFields.declaredProperty("AccountingCategory")
            billingAddress = entityTables.accountingSummaryFields.declaredProperty("BillingAddress")
            commodityExportMapEntry = entityTables.accountingSummaryFields.declaredProperty("CommodityExportMapEntry")
            entityTables.accountingSummaryFields.declaredProperty("ItemCategory")
            entityTables.accountingSummaryFields.declaredProperty("CustomFieldSet")
            standardFieldSet = entityTables.accountingSummaryFields.declaredProperty("StandardFieldSet")
            entityTables.accountingSummaryFields.declaredProperty("LineItem")
        }
    }
}
