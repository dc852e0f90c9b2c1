/*
 * Models one accounting-detail record as an Entity fixed to the
 * EntityTables.accountingDetailFields type, and lets it cross a Parcel as a single JSON string.
 * writeToParcel turns the whole entity into that text, and the companion's CREATOR is the object
 * Android asks to rebuild it. The companion resolves its Property2 handles once, when it is first
 * initialized, and getStandardFieldSetItems reads the standard field set through one of them, so
 * that lookup must have run before the accessor is used.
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
 * The entity type is fixed by the superclass call, so callers pass only isGenerated and the
 * declared-property list is always null.
 */
class AccountingDetailFields

constructor(

    isGenerated: Boolean

) : Entity(isGenerated, EntityTables.accountingDetailFields, null), Parcelable {

    // Reads this entity's StandardFieldSet values, views them as FieldDefinition items and copies
    // each one into a new ArrayList presized to the count. Adding to or removing from the result
    // leaves the entity's own list as it was, but the elements are the same objects. An empty set
    // gives an empty list.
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

    // Returns true for every instance, whatever was passed to the constructor.
    override fun isGenerated(): Boolean {
        return true
    }

    // Writes exactly one string, the JSON text of this entity, and the reading side reads back
    // that one string, so both sides must change together. The writer settings are applied before
    // toText runs.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    // 0 tells Android the parcel holds no file descriptors.
    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = FieldCreator()

        /**
         * Volatile so a handle assigned during companion initialization is visible to every thread
         * that reads it.
         */
        @Volatile
        @JvmField
        var costCenter: Property2

        @Volatile
        @JvmField
        var generalLedger: Property2

        @Volatile
        @JvmField
        var standardFieldSet: Property2

        /**
         * Runs once, on first use of the companion, and looks up each name in the
         * accounting-detail table in the order written. getStandardFieldSetItems depends on
         * standardFieldSet being assigned here.
         */
        init {
            EntityTables.accountingDetailFields.getProperty("AccountingDetailFieldsId")
            EntityTables.accountingDetailFields.getProperty("BaseId")
            EntityTables.accountingDetailFields.getProperty("LineItemNumberInCollection")
            EntityTables.accountingDetailFields.getProperty("NumberInCollection")
            costCenter = EntityTables.accountingDetailFields.getProperty("CostCenter")
            EntityTables.accountingDetailFields.getProperty("InternalOrder")
            generalLedger = EntityTables.accountingDetailFields.getProperty("GeneralLedger")
            EntityTables.accountingDetailFields.getProperty("SplitAccountingValue")
            EntityTables.accountingDetailFields.getProperty("CustomFieldSet")
            standardFieldSet = EntityTables.accountingDetailFields.getProperty("StandardFieldSet")
            EntityTables.accountingDetailFields.getProperty("LineItem")
        }
    }
}
