/*
 * Represents one pricing element of a requisition line item as a Parcelable entity. writeToParcel
 * turns it into a single text string, and PricingElementCreator, reached through CREATOR, rebuilds
 * it from that string. The companion initializer looks up thirty pricingElements property names
 * once, when the companion is first initialized, such as on the first access to CREATOR; the
 * results are not stored. Many names come in pairs, such as an amount with its currency code or a
 * code with its ID, so a value like a price rate spans two properties.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class PricingElementInfo(generated: Boolean, entityType: EntityType, values: ExtendedIntArray?) :
    Entity(generated, entityType, values), Parcelable {
    /**
     * Always true, overriding whatever generated flag the constructor forwarded to Entity.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // The entity becomes one string, and PricingElementCreator reads exactly one string back,
        // so any extra write here would need a matching read there.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = PricingElementCreator()

        /**
         * Lookups run in the order listed. Each _amount and _currencyCode pair, and the _ID
         * properties beside TaxDetail and ChargeDetail, are looked up as separate properties.
         */
        init {
            RequisitionUIServiceEntitySets.pricingElements.getProperty("ID")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("ParentPricingElement")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("SequenceNumber")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PricingElementType")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PricingElementType_Code")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PricingCategory")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PriceRateAmount_amount")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PriceRateAmount_currencyCode")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PriceRatePercent")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PriceRateAmountInUserCurrency_amount")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PriceRateAmountInUserCurrency_currencyCode")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("AppliedOn_amount")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("AppliedOn_currencyCode")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("TaxCode_Code")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("TaxCode_Country")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("TaxDetail")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("TaxDetail_ID")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("Source")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("Draft")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("State")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("ChargeDetail")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("ChargeDetail_ID")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("LineItemId")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("Item")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PricingCategoryDescription")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("PricingElementTypeDescription")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("TaxDescription")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("ChargeType")
            RequisitionUIServiceEntitySets.pricingElements.getProperty("AppliedOnAmountDescription")
        }
    }
}
