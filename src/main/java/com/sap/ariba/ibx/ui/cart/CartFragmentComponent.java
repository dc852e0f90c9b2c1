/*
 * Marker type that the cart fragment's injection casts its component to.
 */
package com.sap.ariba.ibx.ui.cart;

public interface CartFragmentComponent {
}
