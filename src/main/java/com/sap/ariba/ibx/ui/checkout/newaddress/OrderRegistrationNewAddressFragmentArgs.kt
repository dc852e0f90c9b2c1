/*
 * Holds the new-address screen's single navigation argument and rebuilds it from a Bundle, falling
 * back to false when the isLineItemAddress key is absent.
 */
package com.sap.ariba.ibx.ui.checkout.newaddress

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderRegistrationNewAddressFragmentArgs(
    val isLineItemAddress: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderRegistrationNewAddressFragmentArgs {
            bundle.setClassLoader(OrderRegistrationNewAddressFragmentArgs::class.java.classLoader)
            val __isLineItemAddress : Boolean
            // The key is checked first so that a missing entry takes the explicit default of
            // false.
            if (bundle.containsKey("isLineItemAddress")) {
                __isLineItemAddress = bundle.getBoolean("isLineItemAddress")
            } else {
                __isLineItemAddress = false
            }
            return OrderRegistrationNewAddressFragmentArgs(__isLineItemAddress)
        }
    }
}
