package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The requisition details screen's navigation arguments: the requisition's id and type under the
 * key "data" (what RequisitionDetailNavigationAction puts and the view model reads).
 */
data class RequisitionDetailsFragmentArgs(val arguments: RequisitionDetailsArguments) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("data", arguments) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequisitionDetailsFragmentArgs {
            bundle.classLoader = RequisitionDetailsFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val arguments = bundle.getParcelable<RequisitionDetailsArguments>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            return RequisitionDetailsFragmentArgs(arguments)
        }
    }
}
