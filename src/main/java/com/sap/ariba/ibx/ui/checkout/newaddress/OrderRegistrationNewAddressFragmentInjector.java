package com.sap.ariba.ibx.ui.checkout.newaddress;

/**
 * Handles injection of dependencies into {@link OrderRegistrationNewAddressFragment}.
 */
public interface OrderRegistrationNewAddressFragmentInjector {}
