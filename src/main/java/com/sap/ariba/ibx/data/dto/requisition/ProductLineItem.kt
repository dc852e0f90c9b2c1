package com.sap.ariba.ibx.data.dto.requisition

import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.data.dto.mandatoryProduct.MandatoryProduct
import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import com.sap.ariba.ibx.data.dto.products.SyncState
import com.sap.ariba.ibx.serializer.BigDecimalAsStringSerializer
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * productID:String -- The id of the product.
 * title:String -- The title of the product.
 * subtotal:Decimal -- The value of the product without tax.
 * quantity:Int -- The quantity of the product.
 * currency:String -- The currency of the values in the item.
 * currencySymbol:String -- The currency symbol for the currency.
* imageUrl:String -- The image of the product.
* rowNumber:Int --  The row number where the product is located in a particular requisition.
* minimumQuantity: Int -- Minimum quantity of the product that is required.
* isMandatory: Boolean -- Whether the product is mandatory.

* isNonCatalog: Boolean -- Does the product belong to catalog or not
* needBy:String -- The requested delivery date
* shipTo:String -- The address to which the product will be delivered.
* deliverTo:String -- delivered by String
* description: String -- Description
* baseId: String -- Base Id
* thumbnailUrl: String -- Thumbnail Url
*/


@Keep
@Serializable
@Parcelize
data class ProductLineItem(

    var productID: String = "",
    var title: String = "",
    @Serializable(BigDecimalAsStringSerializer::class)
    var subtotal: BigDecimal = BigDecimal(0),
    var quantity: Int = 1,
    var currency: String = "",
    var currencySymbol: String = "",
    var imageUrl: String = "",
    var rowNumber: Int = 0,
    @SerialName("thumbnailURL")
    var thumbnailUrl: String = "",
    var baseId: String = "",
    var minimumQuantity: Int = 1,
    var isMandatory: Boolean = false,
    var isNonCatalog: Boolean = false,
    var deliverTo: String = "",
    var shipTo: String = "",

    @SerialName("mandatory")
    var mandatoryProducts: List<MandatoryProduct> = listOf(),

    @Serializable(BigDecimalAsStringSerializer::class)
    var taxes: BigDecimal = BigDecimal(0),
    var supplierId: String? = "",
    var supplierPartId: String = "",

    @Transient
    var syncState: SyncState = SyncState.SYNCED,
    @Transient
    var transactionId: String = "", // not serialized

    var isPunchOutItem: Boolean = false,
    var punchOutLevel: PunchOutLevel = PunchOutLevel.NOT_PUNCHOUT,
    var customFields: List<CustomField> = listOf(),
    var lineItemFields: List<CustomField> = listOf(),
    var shippingFields: List<CustomField> = listOf(),
    var accountingFields: List<CustomField> = listOf(),
    var description: String = "",
    @SerialName("needByDate")
    var needBy: String = "",
) : Parcelable {


    /**
     * Computed once at construction, so later changes to the var fields subtotal or taxes do not
     * update it; copy() recomputes it from the copied values. As a body property it is left out of
     * equals, hashCode and toString, and Parcelize does not write it, so it is recomputed after
     * unparcelling. kotlinx.serialization still writes it, and a "price" key in the input replaces
     * the computed sum. Example: subtotal 10.00 plus taxes 1.5 gives 11.50, because BigDecimal
     * addition keeps the larger scale.
     */
    @Serializable(BigDecimalAsStringSerializer::class)
    val price: BigDecimal = subtotal + taxes

    /**
     * Determine whether this product item is clickable.
     * Only catalog items that are not punch-out items can be clicked
     */
    val isClickable : Boolean
        get() = !isNonCatalog && !isPunchOutItem
}
