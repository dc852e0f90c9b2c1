/*
 * Casts whatever the owner provider returns to a ViewModelStoreOwner; any other value throws
 * ClassCastException.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val ownerProvider: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider() as ViewModelStoreOwner
}
