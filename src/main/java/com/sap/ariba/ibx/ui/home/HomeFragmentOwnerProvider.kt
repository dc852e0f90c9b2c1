/*
 * Supplier that always returns the HomeFragment it was constructed with.
 */
package com.sap.ariba.ibx.ui.home

class HomeFragmentOwnerProvider(val fragment: (HomeFragment)) : () -> HomeFragment {
    override fun invoke(): HomeFragment {
        return fragment
    }
}
