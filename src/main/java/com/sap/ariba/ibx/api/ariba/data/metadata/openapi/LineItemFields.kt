package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.json.EpochDefaults
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.query.Entity
import odata.query.JsonWriter
import odata.support.StringUtils

/**
 * A lineItemFields entity that is parcelled as one JSON string and restored by
 * LineItemFieldsCreator.
 */
class LineItemFields(isNew: Boolean) : Entity(isNew, EdmTypes.lineItemFields, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isPersistable(): Boolean = true
    /**
     * flags is ignored, and the same values always yield the same single string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaults = EpochDefaults.instance
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        val value = G4_2.k(this, writer)
        // A null value is written as the text "null", so the reader never receives a missing
        // string from this method.
        out.writeString(if (value == null) "null" else StringUtils.toJsonString(value))
    }

    /**
     * Returns null when DescriptionPrice is unset. Any stored value that is not a
     * DescriptionPriceField throws instead of being returned.
     */
    fun getDescriptionPrice(): DescriptionPriceField? {
        val value = getOptionalValue(descriptionPriceField) ?: return null
        if (value !is DescriptionPriceField) {
            CastException.c
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionPrice")
        }
        return value
    }

    /**
     * Initialisers and init blocks execute in textual order on first use of the class, so each
     * lookup below runs once, in this sequence.
     */
    companion object {
        @JvmField
        val CREATOR = LineItemFieldsCreator()

        init {
            EdmTypes.lineItemFields.getProperty("LineItemFieldsId")
            EdmTypes.lineItemFields.getProperty("AttachmentsCount")
            EdmTypes.lineItemFields.getProperty("CommentsCount")
        }

        @JvmField @Volatile var supplierPartAuxiliaryIdField = EdmTypes.lineItemFields.getProperty("SupplierPartAuxiliaryID")

        init {
            EdmTypes.lineItemFields.getProperty("SupplierId")
        }

        @JvmField @Volatile var keyField = EdmTypes.lineItemFields.getProperty("Key")
        @JvmField @Volatile var baseIdField = EdmTypes.lineItemFields.getProperty("BaseId")

        init {
            EdmTypes.lineItemFields.getProperty("IsKit")
            EdmTypes.lineItemFields.getProperty("IsKitItem")
            EdmTypes.lineItemFields.getProperty("IsKitHeader")
            EdmTypes.lineItemFields.getProperty("IsMandatoryKitItem")
            EdmTypes.lineItemFields.getProperty("KitId")
        }

        @JvmField @Volatile var nonCatalogField = EdmTypes.lineItemFields.getProperty("IsNonCatalog")
        @JvmField @Volatile var imageUrlField = EdmTypes.lineItemFields.getProperty("ImageUrl")
        @JvmField @Volatile var minimumOrderQuantityField = EdmTypes.lineItemFields.getProperty("MinimumOrderQuantity")
        @JvmField @Volatile var rowNumberField = EdmTypes.lineItemFields.getProperty("RowNumber")

        init {
            EdmTypes.lineItemFields.getProperty("Amount")
            EdmTypes.lineItemFields.getProperty("AttachmentSet")
            EdmTypes.lineItemFields.getProperty("DiscountAmount")
        }

        @JvmField @Volatile var taxAmountField = EdmTypes.lineItemFields.getProperty("TaxAmount")
        @JvmField @Volatile var descriptionField = EdmTypes.lineItemFields.getProperty("Description")
        @JvmField @Volatile var commonCommodityCodeField = EdmTypes.lineItemFields.getProperty("CommonCommodityCode")
        /**
         * Backs getDescriptionPrice, so changing it changes what that getter reads.
         */
        @JvmField @Volatile var descriptionPriceField = EdmTypes.lineItemFields.getProperty("DescriptionPrice")
        @JvmField @Volatile var mandatoryItemSetField = EdmTypes.lineItemFields.getProperty("MandatoryItemSet")

        init {
            EdmTypes.lineItemFields.getProperty("PaymentTerms")
            EdmTypes.lineItemFields.getProperty("PurchaseOrg")
        }

        @JvmField @Volatile var quantityField = EdmTypes.lineItemFields.getProperty("Quantity")

        init {
            EdmTypes.lineItemFields.getProperty("RangeNumberInCollection")
        }

        @JvmField @Volatile var shortNameField = EdmTypes.lineItemFields.getProperty("ShortName")

        init {
            EdmTypes.lineItemFields.getProperty("SupplierLocation")
        }

        @JvmField @Volatile var supplierField = EdmTypes.lineItemFields.getProperty("Supplier")
        @JvmField @Volatile var supplierPartNumberField = EdmTypes.lineItemFields.getProperty("SupplierPartNumber")
        @JvmField @Volatile var unitOfMeasureField = EdmTypes.lineItemFields.getProperty("UnitOfMeasure")
        @JvmField @Volatile var customFieldSetField = EdmTypes.lineItemFields.getProperty("CustomFieldSet")

        init {
            EdmTypes.lineItemFields.getProperty("StandardFieldSet")
            EdmTypes.lineItemFields.getProperty("LineItem")
        }
    }
}
