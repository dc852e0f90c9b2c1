/*
 * Supplies the owner's ViewModelStore. The lazy owner is read only when this is invoked, so it is
 * resolved on first use.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
