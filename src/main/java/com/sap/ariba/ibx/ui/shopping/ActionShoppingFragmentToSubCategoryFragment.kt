/*
 * Navigation action to the sub-category screen that passes a single SubCategoryArguments value in
 * its Bundle under "data".
 */
package com.sap.ariba.ibx.ui.shopping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryArguments
import java.io.Serializable

data class ActionShoppingFragmentToSubCategoryFragment(
    val data: SubCategoryArguments
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() = Bundle().apply {
            // Reflection on the declared type picks putParcelable or putSerializable each time
            // arguments is read. If the type implements neither, UnsupportedOperationException is
            // thrown.
            if (Parcelable::class.java.isAssignableFrom(SubCategoryArguments::class.java)) {
                this.putParcelable("data", this@ActionShoppingFragmentToSubCategoryFragment.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubCategoryArguments::class.java)) {
                this.putSerializable("data", this@ActionShoppingFragmentToSubCategoryFragment.data as Serializable)
            } else {
                throw UnsupportedOperationException(SubCategoryArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override val actionId: Int
        get() = R.id.action_shoppingFragment_to_subCategoryFragment
}
