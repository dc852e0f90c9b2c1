/*
 * Gives AndroidView the fragment's formInputLayout instead of creating a view, and ignores the
 * Context it is passed.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.content.Context
import android.view.ViewGroup

internal class FormInputLayoutFactory( val fragment: RequisitionDetailsFragment) : (Context) -> ViewGroup {
    override fun invoke(context: Context): ViewGroup {
        return fragment.formInputLayout
    }
}
