package com.sap.ariba.ibx.ui.shopping.subcategory

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sub-category screen's arguments: the category the navigation actions put under "data". */
data class SubCategoryFragmentArgs(val subCategoryArguments: SubCategoryArguments) : NavArgs {
    /** The same, under the name the screen reads them by. */
    val arguments: SubCategoryArguments get() = subCategoryArguments

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubCategoryFragmentArgs {
            bundle.classLoader = SubCategoryFragmentArgs::class.java.classLoader
            val arguments = bundle.getParcelable<SubCategoryArguments>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing")
            return SubCategoryFragmentArgs(arguments)
        }
    }
}
