/*
 * Supplies a ViewModelStoreOwner by invoking the wrapped HomeFragmentOwnerProvider and casting its
 * HomeFragment result.
 */
package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentStoreOwnerProvider(
    val ownerProvider: (HomeFragmentOwnerProvider)
) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider.invoke() as ViewModelStoreOwner
    }

}
