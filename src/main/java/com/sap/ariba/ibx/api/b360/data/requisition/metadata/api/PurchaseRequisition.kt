/*
 * PurchaseRequisition is an Entity that Android can parcel. writeToParcel renders it to one text
 * string with the same fixed writer settings as the other entity classes here, and
 * PurchaseRequisitionCreator, held as CREATOR, parses that string back with cart as its table. The
 * companion's init runs during class initialization and looks up the cart properties once, in
 * listing order. The name list overlaps LineItem's, for example Source through PreviousVersion,
 * Comments and CommentsCount.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class PurchaseRequisition internal constructor(
    generated: Boolean,
    entityType: EntityType,
    indexes: ExtendedIntArray?
) : Entity(generated, entityType, indexes), Parcelable {
    /**
     * Writes exactly one string, which PurchaseRequisitionCreator reads with one readString call,
     * so any extra value written here needs a matching read there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true whatever value was passed as generated to the constructor.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        @JvmField val CREATOR = PurchaseRequisitionCreator()

        // Looks up the entity set's properties once when the class loads.
        init {
            // If any of these lookups throws, class initialization fails and PurchaseRequisition
            // cannot be used afterwards.
            RequisitionUIServiceEntitySets.cart.getProperty("createdAt")
            RequisitionUIServiceEntitySets.cart.getProperty("createdBy")
            RequisitionUIServiceEntitySets.cart.getProperty("modifiedAt")
            RequisitionUIServiceEntitySets.cart.getProperty("modifiedBy")
            RequisitionUIServiceEntitySets.cart.getProperty("PurchaseRequisition")
            RequisitionUIServiceEntitySets.cart.getProperty("PurchaseRequisitionStatus")
            RequisitionUIServiceEntitySets.cart.getProperty("Title")
            RequisitionUIServiceEntitySets.cart.getProperty("IsTitleModifiedByUser")
            RequisitionUIServiceEntitySets.cart.getProperty("Requester")
            RequisitionUIServiceEntitySets.cart.getProperty("Author")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalNetAmount")
            RequisitionUIServiceEntitySets.cart.getProperty("Currency")
            RequisitionUIServiceEntitySets.cart.getProperty("ExternalDocumentID")
            RequisitionUIServiceEntitySets.cart.getProperty("ConnectedSystemId")
            RequisitionUIServiceEntitySets.cart.getProperty("ConnectedSystemPRID")
            RequisitionUIServiceEntitySets.cart.getProperty("NumberOfItems")
            RequisitionUIServiceEntitySets.cart.getProperty("SubmittedAt")
            RequisitionUIServiceEntitySets.cart.getProperty("IsCreatedByPunchIn")
            // The four ApplicableActions_ names are separate lookups that share one prefix.
            RequisitionUIServiceEntitySets.cart.getProperty("ApplicableActions_IsEditable")
            RequisitionUIServiceEntitySets.cart.getProperty("ApplicableActions_IsWithdrawable")
            RequisitionUIServiceEntitySets.cart.getProperty("ApplicableActions_IsDeletable")
            RequisitionUIServiceEntitySets.cart.getProperty("ApplicableActions_IsChangeable")
            // Each user-currency total is looked up as an _amount name and a _currencyCode name,
            // four totals giving eight names.
            RequisitionUIServiceEntitySets.cart.getProperty("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalTaxAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalAmountInUserCurrency_currencyCode")
            // The same six names, from Source to PreviousVersion, are looked up in this order in
            // LineItem's init against boughtTogetherItems.
            RequisitionUIServiceEntitySets.cart.getProperty("Source")
            RequisitionUIServiceEntitySets.cart.getProperty("Draft")
            RequisitionUIServiceEntitySets.cart.getProperty("State")
            RequisitionUIServiceEntitySets.cart.getProperty("VersionNumber")
            RequisitionUIServiceEntitySets.cart.getProperty("NextVersion")
            RequisitionUIServiceEntitySets.cart.getProperty("PreviousVersion")
            RequisitionUIServiceEntitySets.cart.getProperty("IsDeleted")
            RequisitionUIServiceEntitySets.cart.getProperty("LineItems")
            RequisitionUIServiceEntitySets.cart.getProperty("Comments")
            RequisitionUIServiceEntitySets.cart.getProperty("CommentsCount")
            RequisitionUIServiceEntitySets.cart.getProperty("TotalChargeAmountInUserCurrency")
            RequisitionUIServiceEntitySets.cart.getProperty("ReqId")
            RequisitionUIServiceEntitySets.cart.getProperty("IsCommentsEditDeleteDisabled")
            RequisitionUIServiceEntitySets.cart.getProperty("ShippingAddresses")
            RequisitionUIServiceEntitySets.cart.getProperty("CostCenters")
        }
    }
}
