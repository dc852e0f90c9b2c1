/*
 * Models a requisition line item entity on EntityTables.lineItem and gives typed access to its
 * related field groups. Accounting detail fields come back as a copied list; accounting summary,
 * line item fields and shipping fields each come back as a single object. Each single-value getter
 * returns null for a missing value and throws through StringUtils.castException for a value of the
 * wrong class. The getters read the companion's handles, and the first such access initializes the
 * companion, so the handles are resolved before any getter uses them.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.query.Entity
import odata.support.StringUtils
import java.util.ArrayList

class RequisitionLineItem(isNew: Boolean) : Entity(isNew, EntityTables.lineItem, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isGenerated(): Boolean = true
    /**
     * The entity travels as one JSON string, and RequisitionLineItemCreator reads exactly that
     * string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    /**
     * Wraps the AccountingDetailFieldsSet value list and copies it into a new ArrayList sized to
     * the wrapped list. Adding to or removing from the result leaves the entity's own list
     * unchanged. An empty set gives an empty list.
     */
    fun getAccountingDetailFields(): ArrayList<AccountingDetailField> {
        val source = accountingDetailFieldsSetField.getEntityValueList(this)
        val items = WrappedList<AccountingDetailField>(source)
        val list = ArrayList<AccountingDetailField>(items.size)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    /**
     * Returns null when no accounting summary is set. A value that is not AccountingSummaryFields
     * makes it throw instead of returning.
     */
    fun getAccountingSummaryFields(): AccountingSummaryFields? {
        val value = getValue(accountingSummaryFieldsField) ?: return null
        if (value !is AccountingSummaryFields) {
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingSummaryFields")
        }
        return value
    }

    /**
     * Same pattern for the line item fields navigation. A non-null result is always a
     * LineItemFields, the type LineItemFieldsCreator restores.
     */
    fun getLineItemFields(): LineItemFields? {
        val value = getValue(lineItemFieldsField) ?: return null
        if (value !is LineItemFields) {
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemFields")
        }
        return value
    }

    /**
     * Returns the shipping fields object as a ShippingFieldSet, or null when absent. Any other
     * class throws the exception from StringUtils.castException.
     */
    fun getShippingFields(): ShippingFieldSet? {
        val value = getValue(shippingFieldsField) ?: return null
        if (value !is ShippingFieldSet) {
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShippingFields")
        }
        return value
    }

    companion object {
        @JvmField
        val CREATOR = RequisitionLineItemCreator()

        init {
            EntityTables.lineItem.getProperty("LineItemId")
        }

        /**
         * This is looked up on the line item table. LineItemFields keeps its own baseIdField on
         * its own table.
         */
        @JvmField @Volatile var baseIdField = EntityTables.lineItem.getProperty("BaseId")

        /** baseIdField (the line's id), as RemoteServiceImpl addresses a line item in an update. */
        val lineItemNumber get() = baseIdField

        init {
            EntityTables.lineItem.getProperty("RowNumber")
            EntityTables.lineItem.getProperty("AttachmentsCount")
            EntityTables.lineItem.getProperty("CommentsCount")
            EntityTables.lineItem.getProperty("ImageUrl")
        }

        /**
         * The key and kit handles are stored, and the kit header and kit item lookups in the next
         * block are not.
         */
        @JvmField @Volatile var keyField = EntityTables.lineItem.getProperty("Key")
        @JvmField @Volatile var kitField = EntityTables.lineItem.getProperty("IsKit")

        init {
            EntityTables.lineItem.getProperty("IsKitHeader")
            EntityTables.lineItem.getProperty("IsKitItem")
        }

        /**
         * The mandatory kit item and punch-out handles are resolved after the kit header and kit
         * item lookups, in textual order.
         */
        @JvmField @Volatile var mandatoryKitItemField = EntityTables.lineItem.getProperty("IsMandatoryKitItem")
        @JvmField @Volatile var punchOutItemField = EntityTables.lineItem.getProperty("PunchOutItem")

        init {
            EntityTables.lineItem.getProperty("ParentKit")
        }

        @JvmField @Volatile var nonCatalogField = EntityTables.lineItem.getProperty("IsNonCatalog")

        init {
            EntityTables.lineItem.getProperty("SupplierId")
            EntityTables.lineItem.getProperty("SupplierPartAuxiliaryID")
        }

        /**
         * The originating system handle comes right before the navigation handles that the getters
         * above read.
         */
        @JvmField @Volatile var originatingSystemField = EntityTables.lineItem.getProperty("OriginatingSystem")
        @JvmField @Volatile var accountingDetailFieldsSetField = EntityTables.lineItem.getProperty("AccountingDetailFieldsSet")
        @JvmField @Volatile var accountingSummaryFieldsField = EntityTables.lineItem.getProperty("AccountingSummaryFields")
        @JvmField @Volatile var lineItemFieldsField = EntityTables.lineItem.getProperty("LineItemFields")
        @JvmField @Volatile var shippingFieldsField = EntityTables.lineItem.getProperty("ShippingFields")
        @JvmField @Volatile var requisitionField = EntityTables.lineItem.getProperty("Requisition")
    }
}
