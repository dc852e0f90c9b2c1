/*
 * Holds the display data for one line item as a list row: its id and number, image, title, type,
 * formatted price, status text with a tag color, and a quantity with its unit. The price and unit
 * arrive as ready-made strings, and no field is nullable.
 */
package app.ui.model

import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType
import com.sap.ariba.ibx.sarm.presentation.data.TagColor

data class LineItemListItem(
    val lineItemId: String,
    val itemNumber: Int,
    val thumbnailImage: ProductImage,
    val title: String,
    val itemType: ItemType,
    val formattedPrice: String,
    val statusText: String,
    val tagColor: TagColor,
    val quantity: Int,
    val unitOfMeasureText: String,
) : ListItem() {
    /**
     * Prints the name LineItem and all ten fields in declaration order.
     */
    override fun toString(): String =
        "LineItem(lineItemId=$lineItemId, itemNumber=$itemNumber, thumbnailImage=$thumbnailImage, title=$title" +
            ", itemType=$itemType, formattedPrice=$formattedPrice, statusText=$statusText, tagColor=$tagColor" +
            ", quantity=$quantity, unitOfMeasureText=$unitOfMeasureText)"
}
