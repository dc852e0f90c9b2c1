/*
 * Returns the view model store of a lazily resolved owner, resolving that owner when it is first
 * needed.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
