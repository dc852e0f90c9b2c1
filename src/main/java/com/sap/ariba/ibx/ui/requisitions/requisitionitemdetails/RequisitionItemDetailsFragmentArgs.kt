package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The requisition item details screen's navigation arguments: the line item with its fields'
 * metadata, under the key "data" (the key its view model reads from the saved state too).
 */
data class RequisitionItemDetailsFragmentArgs(val uiData: RequisitionItemDetailsArguments) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("data", uiData) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequisitionItemDetailsFragmentArgs {
            bundle.classLoader = RequisitionItemDetailsFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val uiData = bundle.getParcelable<RequisitionItemDetailsArguments>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            return RequisitionItemDetailsFragmentArgs(uiData)
        }
    }
}
