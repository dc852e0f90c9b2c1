package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.query.JsonDataContext
import odata.support.ExtendedIntArray
import odata.support.StringUtils
import app.json.EpochDefaults
import app.json.JsonElement

/**
 * Requisition entity that is parcelled as one JSON text string. Its companion looks up 45 cart
 * properties by name when the class loads.
 */
class PurchaseRequisition internal constructor(
    generated: Boolean,
    entityType: EntityType,
    indexes: ExtendedIntArray
) : Entity(generated, entityType, indexes), Parcelable {
    /**
     * Writes exactly one string, which PurchaseRequisitionCreator reads back. Adding a write here
     * needs a matching read there, in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val epoch: DateTimeValue = EpochDefaults.epoch
        val context: DataContext = JsonDataContext(JsonDataContext.DEFAULT)
        context.version = 400
        context.flags = 6184
        val json: JsonElement? = G4_2.k(this, context)
        // A missing JSON value is written as the text null, not as a null string.
        out.writeString(if (json == null) "null" else StringUtils.toText(json))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        /**
         * Android finds this static field by the exact name CREATOR when unparcelling.
         */
        @JvmField val CREATOR = PurchaseRequisitionCreator()

        // Looks up the entity set's properties once when the class loads.
        init {
            // Results are discarded, so these lines matter only for the lookup itself. Unlike
            // boughtTogetherItems, no name in cart has an _fc partner.
            RequisitionUIServiceEntitySets.cart.property("createdAt")
            RequisitionUIServiceEntitySets.cart.property("createdBy")
            RequisitionUIServiceEntitySets.cart.property("modifiedAt")
            RequisitionUIServiceEntitySets.cart.property("modifiedBy")
            RequisitionUIServiceEntitySets.cart.property("PurchaseRequisition")
            RequisitionUIServiceEntitySets.cart.property("PurchaseRequisitionStatus")
            RequisitionUIServiceEntitySets.cart.property("Title")
            RequisitionUIServiceEntitySets.cart.property("IsTitleModifiedByUser")
            RequisitionUIServiceEntitySets.cart.property("Requester")
            RequisitionUIServiceEntitySets.cart.property("Author")
            RequisitionUIServiceEntitySets.cart.property("TotalNetAmount")
            RequisitionUIServiceEntitySets.cart.property("Currency")
            RequisitionUIServiceEntitySets.cart.property("ExternalDocumentID")
            RequisitionUIServiceEntitySets.cart.property("ConnectedSystemId")
            RequisitionUIServiceEntitySets.cart.property("ConnectedSystemPRID")
            RequisitionUIServiceEntitySets.cart.property("NumberOfItems")
            RequisitionUIServiceEntitySets.cart.property("SubmittedAt")
            RequisitionUIServiceEntitySets.cart.property("IsCreatedByPunchIn")
            // The applicable actions are four separate properties sharing the ApplicableActions_
            // prefix, not one combined property.
            RequisitionUIServiceEntitySets.cart.property("ApplicableActions_IsEditable")
            RequisitionUIServiceEntitySets.cart.property("ApplicableActions_IsWithdrawable")
            RequisitionUIServiceEntitySets.cart.property("ApplicableActions_IsDeletable")
            RequisitionUIServiceEntitySets.cart.property("ApplicableActions_IsChangeable")
            // Each user-currency total is split into _amount and _currencyCode, e.g.
            // TotalGrossAmountInUserCurrency_amount with
            // TotalGrossAmountInUserCurrency_currencyCode.
            RequisitionUIServiceEntitySets.cart.property("TotalGrossAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.property("TotalGrossAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.cart.property("TotalDiscountAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.property("TotalDiscountAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.cart.property("TotalTaxAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.property("TotalTaxAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.cart.property("TotalAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.cart.property("TotalAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.cart.property("Source")
            RequisitionUIServiceEntitySets.cart.property("Draft")
            RequisitionUIServiceEntitySets.cart.property("State")
            RequisitionUIServiceEntitySets.cart.property("VersionNumber")
            RequisitionUIServiceEntitySets.cart.property("NextVersion")
            RequisitionUIServiceEntitySets.cart.property("PreviousVersion")
            RequisitionUIServiceEntitySets.cart.property("IsDeleted")
            RequisitionUIServiceEntitySets.cart.property("LineItems")
            RequisitionUIServiceEntitySets.cart.property("Comments")
            RequisitionUIServiceEntitySets.cart.property("CommentsCount")
            RequisitionUIServiceEntitySets.cart.property("TotalChargeAmountInUserCurrency")
            RequisitionUIServiceEntitySets.cart.property("ReqId")
            RequisitionUIServiceEntitySets.cart.property("IsCommentsEditDeleteDisabled")
            RequisitionUIServiceEntitySets.cart.property("ShippingAddresses")
            RequisitionUIServiceEntitySets.cart.property("CostCenters")
        }
    }
}
