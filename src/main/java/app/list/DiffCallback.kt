package app.list

import androidx.recyclerview.widget.DiffUtil
import app.checkout.state.CartListItem
import com.sap.ariba.ibx.data.dto.address.AddressItem
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.user.UserAccountingInfo
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import com.sap.ariba.ibx.ui.search.results.ResultItem
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.User

/**
 * DiffUtil item callback shared by several item types; [kind] selects which type is compared and how.
 */
class DiffCallback<T : Any>(@JvmField val kind: Int) : DiffUtil.ItemCallback<T>() {

    /** Kind 0: rows that are [ListItem]s. */
    constructor() : this(0)

    /**
     * Called by the DiffUtil to decide whether the contents of two items that represent the same object
     * are the same.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the contents of the items are the same; otherwise, False.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so each kind's two
        // checks must agree on the item type.
        return when (this.kind) {
            0 -> {
                val oldListItem = oldItem as ListItem
                val newListItem = newItem as ListItem
                oldListItem.areContentsTheSame(newListItem)
            }
            1 -> {
                val oldCartItem = oldItem as CartListItem
                val newCartItem = newItem as CartListItem
                val oldLine: ProductLineItem = oldCartItem.lineItem
                val baseId = oldLine.baseId
                val newLine: ProductLineItem = newCartItem.lineItem
                // Only these line fields count as content, so a change in any other field of the
                // line item does not rebind the row.
                baseId == newLine.baseId && oldLine.quantity == newLine.quantity &&
                    oldLine.syncState == newLine.syncState && oldLine.rowNumber == newLine.rowNumber &&
                    oldLine.imageUrl == newLine.imageUrl &&
                    oldLine.thumbnailUrl == newLine.thumbnailUrl
            }
            2 -> {
                val oldString = oldItem as String
                val newString = newItem as String
                oldString == newString
            }
            3 -> {
                val oldProduct = oldItem as ProductListItem
                val newProduct = newItem as ProductListItem
                // Identity and content use the same test here, so any change to item shows as a
                // removal plus an insertion rather than a change. Kinds 2 and 8 behave the same
                // way.
                oldProduct.item == newProduct.item
            }
            4 -> {
                val oldLine = oldItem as ProductLineItem
                val newLine = newItem as ProductLineItem
                // This is the same check as kind 1 without the image URLs.
                oldLine.baseId == newLine.baseId && oldLine.quantity == newLine.quantity &&
                    oldLine.syncState == newLine.syncState && oldLine.rowNumber == newLine.rowNumber
            }
            5 -> {
                val oldResult = oldItem as ResultItem
                val newResult = newItem as ResultItem
                oldResult == newResult
            }
            6 -> {
                val oldFacet = oldItem as FacetRefinementItem
                val newFacet = newItem as FacetRefinementItem
                oldFacet == newFacet
            }
            7 -> {
                val oldCategory = oldItem as CategoriesItem
                val newCategory = newItem as CategoriesItem
                oldCategory == newCategory
            }
            8 -> {
                val oldInfo = oldItem as UserAccountingInfo
                val newInfo = newItem as UserAccountingInfo
                oldInfo == newInfo
            }
            9 -> {
                val oldAddress = oldItem as AddressItem
                val newAddress = newItem as AddressItem
                // Kinds 9 and 10 are identical: only the id and three flags count, so other
                // address changes are not detected.
                oldAddress.id == newAddress.id && oldAddress.isDefault == newAddress.isDefault &&
                    oldAddress.isAdHocAddress == newAddress.isAdHocAddress &&
                    oldAddress.isSelected == newAddress.isSelected
            }
            10 -> {
                val oldAddress = oldItem as AddressItem
                val newAddress = newItem as AddressItem
                oldAddress.id == newAddress.id && oldAddress.isDefault == newAddress.isDefault &&
                    oldAddress.isAdHocAddress == newAddress.isAdHocAddress &&
                    oldAddress.isSelected == newAddress.isSelected
            }
            else -> {
                val oldUser = oldItem as DeviceUser
                val newUser = newItem as DeviceUser
                // Every kind above 10 lands here.
                newUser == oldUser
            }
        }
    }

    /**
     * Called by the DiffUtil to decide whether two objects represent the same item.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if these items represent the same object and False if not.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (this.kind) {
            0 -> {
                val oldListItem = oldItem as ListItem
                val newListItem = newItem as ListItem
                oldListItem.id == newListItem.id
            }
            1 -> {
                val oldCartItem = oldItem as CartListItem
                val newCartItem = newItem as CartListItem
                oldCartItem.lineItem.baseId == newCartItem.lineItem.baseId
            }
            2 -> {
                val oldString = oldItem as String
                val newString = newItem as String
                oldString == newString
            }
            3 -> {
                val oldProduct = oldItem as ProductListItem
                val newProduct = newItem as ProductListItem
                oldProduct.item == newProduct.item
            }
            4 -> {
                val oldLine = oldItem as ProductLineItem
                val newLine = newItem as ProductLineItem
                oldLine.baseId == newLine.baseId
            }
            5 -> {
                val oldResult = oldItem as ResultItem
                val newResult = newItem as ResultItem
                oldResult.key() == newResult.key()
            }
            6 -> {
                val oldFacet = oldItem as FacetRefinementItem
                val newFacet = newItem as FacetRefinementItem
                oldFacet.name == newFacet.name
            }
            7 -> {
                val oldCategory = oldItem as CategoriesItem
                val newCategory = newItem as CategoriesItem
                oldCategory.categoryID == newCategory.categoryID
            }
            8 -> {
                val oldInfo = oldItem as UserAccountingInfo
                val newInfo = newItem as UserAccountingInfo
                oldInfo == newInfo
            }
            9 -> {
                val oldAddress = oldItem as AddressItem
                val newAddress = newItem as AddressItem
                oldAddress.id == newAddress.id
            }
            10 -> {
                val oldAddress = oldItem as AddressItem
                val newAddress = newItem as AddressItem
                oldAddress.id == newAddress.id
            }
            else -> {
                val oldUser = oldItem as DeviceUser
                val newUser = newItem as DeviceUser
                oldUser.a.a == newUser.a.a
            }
        }
    }

    /**
     * Returns the change payload for two items; for [ListItem]s this is the mask from
     * [ListItem.getChangePayloadMask], otherwise the default payload.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return The payload describing the change.
     */
    override fun getChangePayload(oldItem: T, newItem: T): Any? {
        // Only kind 0 produces a payload. Other kinds return the ItemCallback default, which is
        // null and leads to a full bind.
        return when (this.kind) {
            0 -> {
                val oldListItem = oldItem as ListItem
                val newListItem = newItem as ListItem
                // The mask is the Int flag set that ItemViewHolder.updateView receives as its
                // payload.
                oldListItem.getChangePayloadMask(newListItem)
            }
            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}

/** A device user row's user and that user's id, under the short names the user kind compares. */
private val DeviceUser.a: User get() = user
private val User.a: String get() = userId
