package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.query.Entity
import odata.query.JsonWriter
import odata.support.StringUtils
import java.util.ArrayList

/**
 * A lineItem entity that is parcelled as a single JSON string and restored by
 * RequisitionLineItemCreator.
 */
class RequisitionLineItem(isNew: Boolean) : Entity(isNew, EdmTypes.lineItem, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isPersistable(): Boolean = true
    /**
     * flags is ignored. Only one string goes into the parcel, which the creator reads back with
     * one readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.instance
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        val value = G4_2.k(this, writer)
        // A null value is written as the text "null" rather than a null string.
        out.writeString(if (value == null) "null" else StringUtils.toJsonString(value))
    }

    /**
     * Returns a new list presized from length(). Adding or removing elements changes only the
     * returned list, not the entity's own collection.
     */
    fun getAccountingDetailFields(): ArrayList<AccountingDetailField> {
        val source = accountingDetailFieldsSetField.getEntityList(this)
        val items = MetadataUtils.createIterable(source, source)
        val list = ArrayList<AccountingDetailField>(items.length())
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    /**
     * Returns null when the property has no value. A value of any other type throws the exception
     * from castException instead of returning.
     */
    fun getAccountingSummaryFields(): AccountingSummaryFields? {
        val value = getOptionalValue(accountingSummaryFieldsField) ?: return null
        if (value !is AccountingSummaryFields) {
            CastException.c
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingSummaryFields")
        }
        return value
    }

    /**
     * Same contract: null when absent, and an exception when the stored value is not a
     * LineItemFields.
     */
    fun getLineItemFields(): LineItemFields? {
        val value = getOptionalValue(lineItemFieldsField) ?: return null
        if (value !is LineItemFields) {
            CastException.c
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemFields")
        }
        return value
    }

    /**
     * Null when absent. A stored value that is not a ShippingFieldSet throws rather than being
     * returned.
     */
    fun getShippingFields(): ShippingFieldSet? {
        val value = getOptionalValue(shippingFieldsField) ?: return null
        if (value !is ShippingFieldSet) {
            CastException.c
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShippingFields")
        }
        return value
    }

    /**
     * Initialisers and init blocks run in textual order on first use, so every lookup below
     * happens once, in this sequence.
     */
    companion object {
        @JvmField
        val CREATOR = RequisitionLineItemCreator()

        init {
            EdmTypes.lineItem.getProperty("LineItemId")
        }

        @JvmField @Volatile var baseIdField = EdmTypes.lineItem.getProperty("BaseId")

        init {
            EdmTypes.lineItem.getProperty("RowNumber")
            EdmTypes.lineItem.getProperty("AttachmentsCount")
            EdmTypes.lineItem.getProperty("CommentsCount")
            EdmTypes.lineItem.getProperty("ImageUrl")
        }

        @JvmField @Volatile var keyField = EdmTypes.lineItem.getProperty("Key")
        @JvmField @Volatile var kitField = EdmTypes.lineItem.getProperty("IsKit")

        init {
            EdmTypes.lineItem.getProperty("IsKitHeader")
            EdmTypes.lineItem.getProperty("IsKitItem")
        }

        @JvmField @Volatile var mandatoryKitItemField = EdmTypes.lineItem.getProperty("IsMandatoryKitItem")
        @JvmField @Volatile var punchOutItemField = EdmTypes.lineItem.getProperty("PunchOutItem")

        init {
            EdmTypes.lineItem.getProperty("ParentKit")
        }

        @JvmField @Volatile var nonCatalogField = EdmTypes.lineItem.getProperty("IsNonCatalog")

        init {
            EdmTypes.lineItem.getProperty("SupplierId")
            EdmTypes.lineItem.getProperty("SupplierPartAuxiliaryID")
        }

        @JvmField @Volatile var originatingSystemField = EdmTypes.lineItem.getProperty("OriginatingSystem")
        /**
         * Read by getAccountingDetailFields through getEntityList.
         */
        @JvmField @Volatile var accountingDetailFieldsSetField = EdmTypes.lineItem.getProperty("AccountingDetailFieldsSet")
        /**
         * This field and the next two back the typed getters above. Changing them changes what
         * those getters return.
         */
        @JvmField @Volatile var accountingSummaryFieldsField = EdmTypes.lineItem.getProperty("AccountingSummaryFields")
        @JvmField @Volatile var lineItemFieldsField = EdmTypes.lineItem.getProperty("LineItemFields")
        @JvmField @Volatile var shippingFieldsField = EdmTypes.lineItem.getProperty("ShippingFields")
        @JvmField @Volatile var requisitionField = EdmTypes.lineItem.getProperty("Requisition")
    }
}
