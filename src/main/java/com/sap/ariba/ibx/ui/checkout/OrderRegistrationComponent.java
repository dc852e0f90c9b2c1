/*
 * Marker type the order registration fragment's injection casts its component to.
 */
package com.sap.ariba.ibx.ui.checkout;

public interface OrderRegistrationComponent {
}
