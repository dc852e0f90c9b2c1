/*
 * Supplies CreationExtras for a view model: it resolves the lazy owner and returns its default
 * creation extras, or CreationExtras.Empty when the owner has no default factory.
 */
package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentCreationExtrasProvider(val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading owner.value forces the Lazy on the first call.
        val owner = owner.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory)
            (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
