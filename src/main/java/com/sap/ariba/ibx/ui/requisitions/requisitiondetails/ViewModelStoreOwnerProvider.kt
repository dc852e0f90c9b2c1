/*
 * Supplies the FragmentProvider's fragment typed as ViewModelStoreOwner, asking the provider again
 * on every call.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return (provider.invoke() as ViewModelStoreOwner)
    }

}
