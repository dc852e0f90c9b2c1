package lineitem

import com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType

/** The product a line item orders and where it comes from. */
data class ProductDetails(
    val description: String,
    val imageUrl: String,
    val productGroup: String,
    val productNumber: String,
    val itemType: ItemType,
    val validFrom: String,
    val contractValue: Int,
    val minPriceQuantityUOM: String,
    val preferredSupplier: String,
    val supplierCatalog: String,
    val supplierCatalogNumber: String,
    val vendorId: String,
    val supplierMaterialId: String,
    val manufacturerPartId: String,
)
