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
 * Typed entity bound to the accountingDetailFields table. The type is fixed and no
 * declared-property list is passed, so callers only choose isGenerated.
 */
class AccountingDetailFields

constructor(

    isGenerated: Boolean

) : Entity(isGenerated, entityTables.accountingDetailFields, null), Parcelable {

    // Copies the StandardFieldSet values into a new ArrayList, so changes to the result do not
    // touch the entity's list. An empty set yields an empty list.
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
        // A null result is written as the text "null", so the parcel never carries a null string
        // here.
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = AccountingDetailFieldsCreator()

        @Volatile
        @JvmField
        var costCenter: Property2

        @Volatile
        @JvmField
        var generalLedger: Property2

        @Volatile
        @JvmField
        var standardFieldSet: Property2

        init {
            entityTables.accountingDetailFields.declaredProperty("AccountingDetailFieldsId")
            entityTables.accountingDetailFields.declaredProperty("BaseId")
            entityTables.accountingDetailFields.declaredProperty("LineItemNumberInCollection")
            entityTables.accountingDetailFields.declaredProperty("NumberInCollection")
            costCenter = entityTables.accountingDetailFields.declaredProperty("CostCenter")
            entityTables.accountingDetailFields.declaredProperty("InternalOrder")
            generalLedger = entityTables.accountingDetailFields.declaredProperty("GeneralLedger")
            entityTables.accountingDetailFields.declaredProperty("SplitAccountingValue")
            entityTables.accountingDetailFields.declaredProperty("CustomFieldSet")
            standardFieldSet = entityTables.accountingDetailFields.declaredProperty("StandardFieldSet")
            entityTables.accountingDetailFields.declaredProperty("LineItem")
        }
    }
}
