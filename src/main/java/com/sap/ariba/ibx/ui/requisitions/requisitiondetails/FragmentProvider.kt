/*
 * Always returns the same fragment it was constructed with, on every call.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: RequisitionDetailsFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
