/*
 * Routes a menu item tap to one handler, chosen by an integer code stored at construction along
 * with its target. Code 0 goes to the static handler on SearchResultsFragment and code 1 to the
 * one on SubCategoryFragment. Code 2 runs a stored lambda, and any other code goes to
 * GenericListPickerFormCellFragment.k.
 */
package com.sap.ariba.ibx.ui.search.results

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryFragment
import com.sap.cloud.mobile.fiori.formcell.GenericListPickerFormCellFragment

class MenuItemClickListener : MenuItem.OnMenuItemClickListener {
    val method: Int
    val target: Any

    constructor(method: Int, fragment: Fragment) {
        this.method = method
        this.target = fragment
    }

    /**
     * Always stores code 2, so every tap runs the lambda and reports the tap as handled.
     */
    constructor(function0: () -> Unit) {
        this.method = 2
        this.target = function0
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (method) {
            // The target must be of the type that the code expects, or the cast throws
            // ClassCastException; passing code 2 with a fragment fails the same way.
            0 -> return SearchResultsFragment.onMenuItemClick(target as SearchResultsFragment, item)
            1 -> return SubCategoryFragment.onMenuItemSelected(target as SubCategoryFragment, item)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
                return true
            }
            else -> return GenericListPickerFormCellFragment.k(target as GenericListPickerFormCellFragment, item)
        }
    }
}
