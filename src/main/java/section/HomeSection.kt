package section

import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.ui.flow.list.ProductListItem

/** One section of the home screen, in the order the persona shows them. */
sealed interface HomeSection

/** The welcome box that leads to the catalog, shown instead of an empty requisition list. */
data object EmptyRequisitions : HomeSection

/** The user's own requisitions. */
data class RequisitionItems(val requisitions: List<RequisitionListItem>) : HomeSection

/** The requisitions waiting for the user's approval. */
data class PackageItems(val requisitions: List<RequisitionItem>) : HomeSection

/** The predefined packages (kits) to shop from. */
data class KitItems(val kits: List<PredefinedPackage>) : HomeSection

/** The recently viewed products. */
data class ProductItems(val products: List<ProductListItem>) : HomeSection
