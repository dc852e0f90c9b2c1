/*
 * Models a line item fields entity on EntityTables.lineItemFields, the type
 * RequisitionLineItem.getLineItemFields returns. One typed getter resolves the description-price
 * value. The companion holds handles for identifiers, kit and catalog markers, amounts, supplier
 * details, quantity and the custom field set. Field initializers and init blocks run in textual
 * order when the companion is first used, so every getProperty call below runs exactly once, in
 * sequence. Parcelling writes the entity as one JSON string that LineItemFieldsCreator reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.query.Entity
import odata.support.StringUtils

class LineItemFields(isNew: Boolean) : Entity(isNew, EntityTables.lineItemFields, null), Parcelable {
    override fun describeContents(): Int = 0
    override fun isGenerated(): Boolean = true
    /**
     * The writer settings are the same as in every other entity here, so the one-string parcel
     * format stays the same across types.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    /**
     * Reads descriptionPriceField on every call, so reassigning that handle changes what this
     * returns. A missing value gives null. A value of any class other than DescriptionPriceField
     * is never returned; the exception built by StringUtils.castException is thrown instead.
     */
    fun getDescriptionPrice(): DescriptionPriceField? {
        val value = getValue(descriptionPriceField) ?: return null
        if (value !is DescriptionPriceField) {
            throw StringUtils.castException(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionPrice")
        }
        return value
    }

    companion object {
        @JvmField
        val CREATOR = LineItemFieldsCreator()

        init {
            EntityTables.lineItemFields.getProperty("LineItemFieldsId")
            EntityTables.lineItemFields.getProperty("AttachmentsCount")
            EntityTables.lineItemFields.getProperty("CommentsCount")
        }

        /**
         * Handles are resolved against the line item fields table, not the line item table, even
         * where RequisitionLineItem declares a handle of the same name.
         */
        @JvmField @Volatile var supplierPartAuxiliaryIdField = EntityTables.lineItemFields.getProperty("SupplierPartAuxiliaryID")

        init {
            EntityTables.lineItemFields.getProperty("SupplierId")
        }

        /**
         * keyField and baseIdField identify the row. Their names match handles in
         * RequisitionLineItem, but those are looked up on a different table.
         */
        @JvmField @Volatile var keyField = EntityTables.lineItemFields.getProperty("Key")
        @JvmField @Volatile var baseIdField = EntityTables.lineItemFields.getProperty("BaseId")

        init {
            EntityTables.lineItemFields.getProperty("IsKit")
            EntityTables.lineItemFields.getProperty("IsKitItem")
            EntityTables.lineItemFields.getProperty("IsKitHeader")
            EntityTables.lineItemFields.getProperty("IsMandatoryKitItem")
            EntityTables.lineItemFields.getProperty("KitId")
        }

        /**
         * The catalog marker, image, minimum order quantity and row number handles are kept
         * together here and resolved right after the kit-related lookups above.
         */
        @JvmField @Volatile var nonCatalogField = EntityTables.lineItemFields.getProperty("IsNonCatalog")
        @JvmField @Volatile var imageUrlField = EntityTables.lineItemFields.getProperty("ImageUrl")
        @JvmField @Volatile var minimumOrderQuantityField = EntityTables.lineItemFields.getProperty("MinimumOrderQuantity")
        @JvmField @Volatile var rowNumberField = EntityTables.lineItemFields.getProperty("RowNumber")

        init {
            EntityTables.lineItemFields.getProperty("Amount")
            EntityTables.lineItemFields.getProperty("AttachmentSet")
            EntityTables.lineItemFields.getProperty("DiscountAmount")
        }

        /**
         * The amount handles before this line are looked up without being stored, while the tax
         * amount handle is kept.
         */
        @JvmField @Volatile var taxAmountField = EntityTables.lineItemFields.getProperty("TaxAmount")
        @JvmField @Volatile var descriptionField = EntityTables.lineItemFields.getProperty("Description")
        @JvmField @Volatile var commonCommodityCodeField = EntityTables.lineItemFields.getProperty("CommonCommodityCode")
        /**
         * getDescriptionPrice reads through this handle, so it must stay resolved to the
         * DescriptionPrice property for that getter to work.
         */
        @JvmField @Volatile var descriptionPriceField = EntityTables.lineItemFields.getProperty("DescriptionPrice")
        @JvmField @Volatile var mandatoryItemSetField = EntityTables.lineItemFields.getProperty("MandatoryItemSet")

        init {
            EntityTables.lineItemFields.getProperty("PaymentTerms")
            EntityTables.lineItemFields.getProperty("PurchaseOrg")
        }

        /**
         * Quantity is resolved between the payment and purchase-org lookups and the range-number
         * lookup, in that fixed order.
         */
        @JvmField @Volatile var quantityField = EntityTables.lineItemFields.getProperty("Quantity")

        init {
            EntityTables.lineItemFields.getProperty("RangeNumberInCollection")
        }

        @JvmField @Volatile var shortNameField = EntityTables.lineItemFields.getProperty("ShortName")

        init {
            EntityTables.lineItemFields.getProperty("SupplierLocation")
        }

        /**
         * The supplier, part number and unit-of-measure handles are kept together with the custom
         * field set handle that follows.
         */
        @JvmField @Volatile var supplierField = EntityTables.lineItemFields.getProperty("Supplier")
        @JvmField @Volatile var supplierPartNumberField = EntityTables.lineItemFields.getProperty("SupplierPartNumber")
        @JvmField @Volatile var unitOfMeasureField = EntityTables.lineItemFields.getProperty("UnitOfMeasure")
        @JvmField @Volatile var customFieldSetField = EntityTables.lineItemFields.getProperty("CustomFieldSet")

        /**
         * This is the last init block, so these two lookups run after every stored handle in the
         * companion has been resolved.
         */
        init {
            EntityTables.lineItemFields.getProperty("StandardFieldSet")
            EntityTables.lineItemFields.getProperty("LineItem")
        }
    }
}
