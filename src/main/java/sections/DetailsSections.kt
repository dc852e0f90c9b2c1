package sections

import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem

/** The rows of the product details screen, top to bottom, as its view model lists them (the mandatory items' row type). */
sealed interface DetailsSection : app.mandatory.MandatoryItem

/** A thin line between two rows. */
data object DividerItem : DetailsSection

/** The product's pictures, one page each. */
data class ImageCarouselItem(val imageUrls: List<String>) : DetailsSection {
    /** The pictures under the details screen's name. */
    val images: List<String> get() = imageUrls
}

/** Shown in place of the pictures when the product has none. */
data object ImagePlaceholderItem : DetailsSection

/** Title, price, stock and the least quantity that can be ordered. */
data class ProductHeaderItem(
    val title: String,
    val price: Price,
    val available: Int,
    val minimumQuantity: Int,
) : DetailsSection {
    /** The title and the price under the details screen's names (its header row). */
    val data: String get() = title
    val stringResource: Price get() = price
    /** The stock and the least quantity that can be ordered, as the header row's title reads them. */
    val isMarketPlace: Int get() = available
    val viewType: Int get() = minimumQuantity
}

/** The quantity stepper and the add-to-cart button (buyers only). */
data object QuantitySelectorItem : DetailsSection

/** The description, as HTML when [hasHtml]. */
data class ProductDescriptionItem(val description: String, val hasHtml: Boolean) : DetailsSection {
    /** The description and its HTML flag under the details screen's names (its description row). */
    val title: String get() = description
    val content: Boolean get() = hasHtml
}

/** The supplier and its part number. */
data class SupplierInfoItem(val name: String, val supplierPartId: String) : DetailsSection {
    /** The supplier and its part number under the details screen's names (its product information row). */
    val title: String get() = name
    val attributes: String get() = supplierPartId
}

/** The sustainability figures, with the leaf when the product is the greener choice. */
data class SustainabilityLeafItem(val links: List<SustainabilityItem>, val hasLeaf: Boolean) : DetailsSection {
    /** The leaf flag and the figures under the details screen's names (its sustainability row). */
    val title: Boolean get() = hasLeaf
    val icons: List<SustainabilityItem> get() = links
}

/** A punch-out product's title block: bought on the supplier's site. */
data class PunchOutInfoItem(
    val title: String,
    val supplier: String,
    val description: String,
    val isPunchOutEnabled: Boolean,
    val punchOutLevel: PunchOutLevel,
) : DetailsSection {
    /** The title under the details screen's name. */
    val productTitle: String get() = title
    /** The supplier and whether punch-out is on, under the names the details screen passes them by. */
    val isMarketPlace: String get() = supplier
    val totalPrice: Boolean get() = isPunchOutEnabled
}

/** The button that opens the supplier's site for a punch-out product. */
data object PunchOutActionItem : DetailsSection
