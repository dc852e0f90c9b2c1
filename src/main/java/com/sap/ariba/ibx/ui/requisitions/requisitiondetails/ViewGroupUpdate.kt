package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.view.ViewGroup

/**
 * Used as AndroidView onReset, so a reused view keeps its current contents.
 */
internal object ViewGroupUpdate : (ViewGroup) -> Unit
{
    // Leaves the view group unchanged.
    override fun invoke(viewGroup: ViewGroup) {
    }
}
