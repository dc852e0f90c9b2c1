/*
 * Supplies the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy, and
 * later calls read the same owner.
 */
package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelStoreProvider(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
