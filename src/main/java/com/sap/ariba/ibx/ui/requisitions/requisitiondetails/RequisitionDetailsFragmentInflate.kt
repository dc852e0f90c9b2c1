/*
 * Inflates the requisition details layout and wraps its root and required ComposeView in a
 * FragmentRequisitionDetailsBinding, taking the inflater, parent and attach flag of a view-binding
 * inflate function.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentRequisitionDetailsBinding

internal object RequisitionDetailsFragmentInflate :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequisitionDetailsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) : FragmentRequisitionDetailsBinding {
        // The root is inflated unattached and added to the parent only when attachToParent is
        // true, and in that case a null parent throws.
        val root = inflater.inflate(R.layout.fragment_requisition_details, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // If the layout lacks the required ComposeView child, this fails at once with a
        // NullPointerException naming the id's resource name.
        val composeView = ViewBindings.findChildViewById(root, 2131362249) as ComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131362249)
            )
        return FragmentRequisitionDetailsBinding(root as FrameLayout, composeView)
    }
}
