package mandatorylist

import com.sap.ariba.ibx.data.dto.cartProduct.Price

/** One entry of a product's mandatory items list: the product, its first image (if any) and its price. */
data class ActionButton(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val price: Price
) {
    /** The product's name, number and price under the names the details screen's rows read them by. */
    val name: String get() = title
    val subtitle: String get() = id
    val detail: Price get() = price
}
